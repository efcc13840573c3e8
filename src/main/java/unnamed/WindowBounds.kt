/*
 * Holds a window's docked flag together with its left edge, width and height.
 */
package unnamed

class WindowBounds(
        val docked: Boolean,
        val left: Int,
        val width: Int,
        val height: Int
)
