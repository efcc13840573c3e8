package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places a popup at the provider's position relative to the anchor's top-left corner,
 * shifted by the alignment of [handleReferencePoint].
 *
 * While the provider reports no position, the last known one is reused.
 * @param handleReferencePoint The alignment applied to the popup content.
 * @param positionProvider Supplies the position of the popup relative to the anchor.
 */
internal class PopupPositioner(
    private val handleReferencePoint: AlignmentPresets,
    private val positionProvider: PositionProvider,
) : PopupPositionProvider {
    private var lastPosition: PackedOffset = PackedOffset.Zero

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // When both coordinates are unspecified, the last known position is reused so the popup
        // stays where it was.
        val position: PackedOffset =
            run {
                val position = positionProvider.position()
                // Both coordinates hold the unspecified (NaN) marker
                if ((position.packedValue and 0x7fffffff7fffffffL) == 0x7fc000007fc00000L) lastPosition else position
            }

        // This is stored even when reused, so a run of unspecified positions keeps the same
        // placement.
        lastPosition = position

        // The content is aligned against a zero-size container, so the offset depends only on the
        // popup's own size.
        val popupOffset =
            handleReferencePoint.align(
                size = popupContentSize,
                containerSize = IntSize.Zero,
                layoutDirection = layoutDirection,
            )

        return anchorBounds.topLeft + position.toIntOffset() + popupOffset
    }
}
