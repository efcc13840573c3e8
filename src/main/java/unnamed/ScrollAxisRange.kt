/*
 * Holds the scroll position and its limit as lambdas, read fresh on each call, including in
 * toString.
 */
package unnamed

class ScrollAxisRange(
    val value: () -> Float,
    val maxValue: () -> Float,
    val reverseScrolling: Boolean = false
) {
    override fun toString(): String =
        "ScrollAxisRange(value=${value()}, maxValue=${maxValue()}, " +
                "reverseScrolling=$reverseScrolling)"
}
