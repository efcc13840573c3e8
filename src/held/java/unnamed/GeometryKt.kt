/*
 * Converts rectangles between float Bounds and integer IntRect, and builds an IntRect from an
 * offset and a size.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

/**
 * Each edge rounds to the nearest integer with halves going up, so 1.5 becomes 2 and -1.5 becomes
 * -1.
 */
fun Bounds.roundToIntRect(): IntRect {
    return androidx.compose.ui.unit.IntRect(
        left = Math.round(left),
        top = Math.round(top),
        right = Math.round(right),
        bottom = Math.round(bottom),
    )
}

fun IntRect.toRect(): Bounds = Bounds(
    left = left.toFloat(),
    top = top.toFloat(),
    right = right.toFloat(),
    bottom = bottom.toFloat(),
)

/**
 * An offset of (10, 20) with a size of (30, 40) gives left 10, top 20, right 40, bottom 60.
 */
fun intRectOf(offset: IntOffset, size: IntSize): IntRect {
    return IntRect(
        left = offset.x,
        top = offset.y,
        right = offset.x + size.width,
        bottom = offset.y + size.height,
    )
}
