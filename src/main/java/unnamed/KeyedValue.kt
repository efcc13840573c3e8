package unnamed

/**
 * Value that is associated with a [key].
 */
abstract class KeyedValue(val key: Any)
