package unnamed

/**
 * A null value gives null. An enum value yields all of its class's constants as keys; any other
 * value becomes its own single key.
 */
internal fun KeyedSource<*>.createKeyedItem(): KeyedItem<*>? {
    // Retrieve the value from the source
    val value = this.value() ?: return null  // If the value is null, we can't create a KeyedItem

    // Try to get the keys, either from the enum constants or fallback to single-key logic
    val keys =
        value::class.java.enumConstants?.toSet<Any>() ?:
                                                      setOf(value)  // Set of keys, single key for non-enum

    // Determine the name, fallback to the class simple name if no custom name provided
    val name = this.name() ?: value::class.simpleName

    // Return the KeyedItem
    return KeyedItem(this, keys, name)
}
