/*
 * Holds one shared color constant, built once from four float components.
 */
package unnamed

val color: ColorSpec = RgbaColor(0.1f, 0.1f, 0.0f, 1.0f)
