/*
 * Declares a layout description whose implementers must supply both axis sizes, the cross-axis
 * spacing and the items, while the other values have defaults.
 */
package unnamed

interface LayoutSpec {
    val orientation: Orientation2
        get() = Orientation2.Vertical
    val color: Long
        get() = l08.b.a()
    val mainAxisSize: kotlin.Int
    val crossAxisSize: kotlin.Int
    val padding: kotlin.Int
        get() = 0
    val mainAxisSpacing: kotlin.Int
        get() = 0
    val crossAxisSpacing: kotlin.Int
    val extraSpacing: kotlin.Int
        get() = 0
    val items: List<OffsetIndex>
}
