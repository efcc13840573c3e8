/*
 * Lets a window's layout extend into display cutout areas on every edge.
 */
package unnamed

import android.view.WindowManager

object DisplayCutoutHelper {
    fun applyAlwaysCutoutMode(attrs: WindowManager.LayoutParams) {
        attrs.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
