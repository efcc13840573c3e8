/*
 * Holds an immutable rectangle given by its four edges, with a separate corner radius for each
 * corner, and supplies value equality, hashing and a compact text form. equals and hashCode use
 * the same eight fields in the same order, so equal instances always hash alike.
 */
package unnamed

import androidx.compose.ui.geometry.CornerRadius

class RoundRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val topLeftCornerRadius: CornerRadius,
    val topRightCornerRadius: CornerRadius,
    val bottomRightCornerRadius: CornerRadius,
    val bottomLeftCornerRadius: CornerRadius,
) {
    /**
     * Derived as bottom minus top with no clamping, so top 10 and bottom 30 give 20, while swapped
     * edges give a negative height.
     */
    val height: Float get() = bottom - top

    /**
     * Same as height: left 5 and right 25 give 20, and a rectangle whose right edge lies left of
     * its left edge gives a negative width.
     */
    val width: Float get() = right - left

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is RoundRect)
            return false
        // Edges are compared with compareTo rather than ==, which uses the total float ordering
        // that the per-field float hashes in hashCode also follow.
        if (left.compareTo(other.left) != 0)
            return false
        if (top.compareTo(other.top) != 0)
            return false
        if (right.compareTo(other.right) != 0)
            return false
        if (bottom.compareTo(other.bottom) != 0)
            return false
        if (topLeftCornerRadius != other.topLeftCornerRadius)
            return false
        if (topRightCornerRadius != other.topRightCornerRadius)
            return false
        if (bottomRightCornerRadius != other.bottomRightCornerRadius)
            return false
        if (bottomLeftCornerRadius != other.bottomLeftCornerRadius)
            return false
        return true
    }

    /**
     * Standard 31-multiplier fold over all eight fields, so the result changes if the order of
     * fields changes.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + topLeftCornerRadius.hashCode()
        result = 31 * result + topRightCornerRadius.hashCode()
        result = 31 * result + bottomRightCornerRadius.hashCode()
        result = 31 * result + bottomLeftCornerRadius.hashCode()
        return result
    }

    /**
     * Picks the shortest of three forms, with each edge value passed through fmt(1).
     */
    override fun toString(): String {
        val rect = "" +
            "${left.fmt(1)}, " +
            "${top.fmt(1)}, " +
            "${right.fmt(1)}, " +
            "${bottom.fmt(1)}"
        val topLeft = topLeftCornerRadius
        val topRight = topRightCornerRadius
        val bottomRight = bottomRightCornerRadius
        val bottomLeft = bottomLeftCornerRadius
        // These three pairwise checks mean all four radii are equal.
        if (topLeft == topRight &&
            topRight == bottomRight &&
            bottomRight == bottomLeft
        ) {
            // Uniform corners that are also circular collapse to a single radius, for example all
            // four at (4, 4) print as radius=4.
            if (topLeft.x == topLeft.y) {
                return "RoundRect" +
                    "(rect=$rect, " +
                    "radius=${topLeft.x.fmt(1)})"
            }
            // Uniform but elliptical corners, such as (4, 2) on every corner, print their x and y
            // once.
            return "RoundRect" +
                "(rect=$rect, " +
                "x=${topLeft.x.fmt(1)}, " +
                "y=${topLeft.y.fmt(1)})"
        }
        // Any difference between corners falls back to printing each radius through its own
        // toString.
        return "RoundRect" +
            "(rect=$rect, " +
            "topLeft=$topLeft, " +
            "topRight=$topRight, " +
            "bottomRight=$bottomRight, " +
            "bottomLeft=$bottomLeft)"
    }

    companion object {
        /**
         * Shared instance with every edge at zero, passing CornerRadius.Zero to roundRectOf.
         */
        val Zero = roundRectOf(0.0f, 0.0f, 0.0f, 0.0f, CornerRadius.Zero)
    }
}
