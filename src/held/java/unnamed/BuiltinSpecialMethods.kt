/*
 * Holds a fixed table from builtin member signatures on the enum, collection, map and string types
 * to Name values. From it, it derives a reverse index from each Name to the distinct FqName.g()
 * results of the signatures that map to it. getAliases reads that index and falls back to an empty
 * list. CLASS_NAMES and NAME_SET expose the table's keys.
 */
package unnamed

object BuiltinSpecialMethods {

    fun getBuiltinPropertyMap(): Map<FqName, Name> {
        return BUILTIN_PROPERTY_MAP
    }

    private val BUILTIN_PROPERTY_MAP: Map<FqName, Name> = mapOf(
        signatureOfUnsafe(BuiltinNames.Types.enumType, "name") to Name.q("name"),
        signatureOfUnsafe(BuiltinNames.Types.enumType, "ordinal") to Name.q("ordinal"),
        signatureOf(BuiltinNames.Types.collection, "size") to Name.q("size"),
        signatureOf(BuiltinNames.Types.map, "size") to Name.q("size"),
        signatureOfUnsafe(BuiltinNames.Types.string, "length") to Name.q("length"),
        signatureOf(BuiltinNames.Types.map, "keys") to Name.q("keySet"),
        signatureOf(BuiltinNames.Types.map, "values") to Name.q("values"),
        signatureOf(BuiltinNames.Types.map, "entries") to Name.q("entrySet")
    )

    /**
     * Must stay below BUILTIN_PROPERTY_MAP, because object properties initialize in declaration
     * order and this would otherwise read null. Example: both size entries group under
     * Name.q("size"), with duplicates removed.
     */
    private val PROPERTY_ALIAS_MAP: Map<Name, List<Name>> = getBuiltinPropertyMap()
        .entries
        .map { (functionName, syntheticPropertyName) -> functionName.g() to syntheticPropertyName }
        .groupBy({ it.second }, { it.first })
        .mapValues { it.value.distinct() }

    /**
     * Returns the property names that map to the given JVM name, or an empty list.
     */
    fun getAliases(name1: Name): List<Name> = PROPERTY_ALIAS_MAP[name1] ?: emptyList()

    val CLASS_NAMES = BUILTIN_PROPERTY_MAP.keys

    /** The names of [CLASS_NAMES] as returned by [FqName.g]. */
    val NAME_SET = CLASS_NAMES.map { it.g() }.toSet()
}
