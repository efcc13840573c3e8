/*
 * Builds Parameters from Attributes entries or from an Attributes map. With duplicate keys, the
 * last entry wins.
 */
package unnamed

fun attributesOf(vararg pairs: Attributes.Entry<out Any>): Attributes = of(*pairs)

fun of(vararg pairs: Attributes.Entry<out Any>): Parameters =
    Parameters(mutableMapOf(*pairs.map { it.key to it.value }.toTypedArray()))

fun Attributes.toParams(): Parameters = Parameters(asMap().toMutableMap())
