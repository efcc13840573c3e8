/*
 * Groups optional style specs for the default, focused, hovered and pressed states. Two holders
 * are equal when all four specs are equal, with null matching only null.
 */
package unnamed

class InteractionStyles(
    val style: StyleSpec? = null,
    val focusedStyle: StyleSpec? = null,
    val hoveredStyle: StyleSpec? = null,
    val pressedStyle: StyleSpec? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is InteractionStyles) return false
        if (style != other.style) return false
        if (focusedStyle != other.focusedStyle) return false
        if (hoveredStyle != other.hoveredStyle) return false
        if (pressedStyle != other.pressedStyle) return false
        return true
    }

    /**
     * Folds the four hashes with the usual multiply-by-31 step, using 0 for null, so equal holders
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = style?.hashCode() ?: 0
        result = 31 * result + (focusedStyle?.hashCode() ?: 0)
        result = 31 * result + (hoveredStyle?.hashCode() ?: 0)
        result = 31 * result + (pressedStyle?.hashCode() ?: 0)
        return result
    }
}
