/*
 * Picks one axis from viewport size, item offset or item size: Vertical takes height or y, and any
 * other orientation takes width or x.
 */
package unnamed

fun ViewportLayoutInfo.singleAxisViewportSize(): Int =
    if (orientation == Orientation2.Vertical) {
        viewportSize.height
    } else {
        viewportSize.width
    }

/**
 * Returns the item's offset along the axis, not its size; axisLength gives the size.
 */
fun LayoutItemInfo.mainAxisLength(orientation: Orientation2): Int =
    if (orientation == Orientation2.Vertical) offset.y else offset.x

fun LayoutItemInfo.axisLength(orientation: Orientation2): Int =
    if (orientation == Orientation2.Vertical) size.height else size.width
