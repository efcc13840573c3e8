/*
 * Gives a base layout modifier node whose four intrinsic measurements pass the given width or
 * height straight to the wrapped measurable and return its answer unchanged, so the node adds
 * nothing to intrinsic sizes.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * A layout modifier node whose intrinsic measurements are those of the measured content.
 */
internal abstract class IntrinsicSizeModifier : Modifier.Node(), LayoutModifierNode {
    /**
     * For example, a max intrinsic width asked at height 100 is the content's own answer for
     * height 100.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ) = measurable.maxIntrinsicWidth(height)

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ) = measurable.minIntrinsicWidth(height)

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ) = measurable.maxIntrinsicHeight(width)

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ) = measurable.minIntrinsicHeight(width)
}
