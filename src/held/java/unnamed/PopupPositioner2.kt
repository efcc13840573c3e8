/*
 * Computes the top-left window position of a popup for one of six alignments fixed at
 * construction. calculatePosition dispatches on type, and Start and End resolve to Left or Right
 * by layout direction. Each placement keeps tooltipAnchorSpacing pixels between anchor and popup,
 * and centres the popup on the anchor along the other axis. If the preferred side would leave the
 * window, the popup moves to the anchor's opposite side, and that moved position is used as is.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class PopupPositioner2(
    val type: PopupAlignment,
    private val tooltipAnchorSpacing: Int
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The branches are plain boolean conditions rather than a subject match, so exhaustiveness
        // is not checked; any other value falls back to positionAbove.
        return when {
            type == PopupAlignment.Left -> positionLeft(anchorBounds, popupContentSize)
            type == PopupAlignment.Right -> positionRight(anchorBounds, popupContentSize, windowSize)
            type == PopupAlignment.Above -> positionAbove(anchorBounds, popupContentSize, windowSize)
            type == PopupAlignment.Below -> positionBelow(anchorBounds, popupContentSize, windowSize)
            type == PopupAlignment.End -> positionEnd(layoutDirection, anchorBounds, popupContentSize, windowSize)
            type == PopupAlignment.Start -> positionStart(layoutDirection, anchorBounds, popupContentSize, windowSize)
            else -> positionAbove(anchorBounds, popupContentSize, windowSize)
        }
    }

    fun positionAbove(anchorBounds: IntRect, popupContentSize: IntSize, windowSize: IntSize): IntOffset {
        // Example: anchor left 100 and width 50 with popup width 80 gives x = 100 + (50 - 80) / 2
        // = 85.
        val x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
        // Left overflow is tested first and pins the popup to the anchor's left edge; right
        // overflow makes it end at the anchor's right edge.
        val xInsideScreen = when {
            x < 0 -> anchorBounds.left
            x + popupContentSize.width > windowSize.width -> anchorBounds.right - popupContentSize.width
            else -> x
        }
        // Example: anchor top 300, popup height 120 and spacing 8 give y = 172; a negative y means
        // no room above, so it goes below.
        val y = anchorBounds.top - popupContentSize.height - tooltipAnchorSpacing
        val yInsideScreen =
            if (y < 0) anchorBounds.bottom + tooltipAnchorSpacing
            else y
        return IntOffset(
            xInsideScreen,
            yInsideScreen
        )
    }


    fun positionBelow(anchorBounds: IntRect, popupContentSize: IntSize, windowSize: IntSize): IntOffset {
        val x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
        val xInsideScreen = when {
            x < 0 -> anchorBounds.left
            x + popupContentSize.width > windowSize.width -> anchorBounds.right - popupContentSize.width
            else -> x
        }
        val y = anchorBounds.bottom + tooltipAnchorSpacing
        // Flips above the anchor when the popup's bottom would pass the window height.
        val yInsideScreen =
            if (y + popupContentSize.height > windowSize.height) anchorBounds.top - popupContentSize.height - tooltipAnchorSpacing
            else y
        return IntOffset(
            xInsideScreen,
            yInsideScreen
        )
    }

    fun positionStart(
        layoutDirection: LayoutDirection,
        anchorBounds: IntRect,
        popupContentSize: IntSize,
        windowSize: IntSize
    ) =
        when (layoutDirection) {
            LayoutDirection.Rtl -> positionRight(anchorBounds, popupContentSize, windowSize)
            else -> positionLeft(anchorBounds, popupContentSize)
        }

    fun positionLeft(anchorBounds: IntRect, popupContentSize: IntSize): IntOffset {
        // Only the left window edge is tested here, so no window size is needed.
        val x = anchorBounds.left - (popupContentSize.width + tooltipAnchorSpacing)
        val xInsideScreen =
            if (x < 0) anchorBounds.right + tooltipAnchorSpacing
            else x
        // Integer division centres vertically: top 40, bottom 60 and popup height 30 give (40 + 60
        // - 30) / 2 = 35.
        val y = (anchorBounds.top + anchorBounds.bottom - popupContentSize.height) / 2
        return IntOffset(
            xInsideScreen,
            y
        )
    }

    fun positionRight(anchorBounds: IntRect, popupContentSize: IntSize, windowSize: IntSize): IntOffset {
        val x = anchorBounds.right + tooltipAnchorSpacing
        // Flips to the anchor's left when the popup's right edge would pass the window width.
        val xInsideScreen =
            if (x + popupContentSize.width > windowSize.width) anchorBounds.left - (popupContentSize.width + tooltipAnchorSpacing)
            else x
        val y = (anchorBounds.top + anchorBounds.bottom - popupContentSize.height) / 2
        return IntOffset(
            xInsideScreen,
            y
        )
    }

    fun positionEnd(
        layoutDirection: LayoutDirection,
        anchorBounds: IntRect,
        popupContentSize: IntSize,
        windowSize: IntSize
    ) =
        when (layoutDirection) {
            LayoutDirection.Rtl -> positionLeft(anchorBounds, popupContentSize)
            else -> positionRight(anchorBounds, popupContentSize, windowSize)
        }
}
