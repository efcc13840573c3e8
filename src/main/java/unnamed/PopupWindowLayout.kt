package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Groups the window and view calls a popup needs, so implementations can do them differently.
 */
interface PopupWindowLayout {
    /** Populates [outRect] with the bounds of [composeView]. */
    fun measureComposeView(composeView: View, outRect: Rect)

    /** Attaches [popupView] as the root of the popup window. */
    fun attachPopupView(
        windowManager: WindowManager,
        popupView: View,
        params: ViewGroup.LayoutParams,
    )

    /** Explicitly updates the ComposeView size. */
    fun setComposeViewSize(composeView: View, width: Int, height: Int)
}
