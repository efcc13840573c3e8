/*
 * Converts a Long into a ColorValue through createColorValue.
 */
package unnamed

fun toColor(value: Long): ColorValue = createColorValue(value)
