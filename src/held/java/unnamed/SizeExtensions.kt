/*
 * These are null-tolerant Compose layout helpers: size getters that fall back to zero, and a
 * layout id read from parent data.
 */
package unnamed

import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

fun Placeable?.heightOrZero(): Int = this?.D0() ?: 0

fun Placeable?.widthOrZero(): Int = this?.O0() ?: 0

val Measurable.layoutId: Any?
    get() = (parentData as? LayoutIdParentData)?.layoutId

/**
 * Int.MAX_VALUE is returned unchanged; otherwise the result is floored, so 5 minus 8 gives 0.
 */
fun Int.subtractFloorZero(other: Int): Int =
    if (this == Int.MAX_VALUE) this else (this - other).coerceAtLeast(0)
