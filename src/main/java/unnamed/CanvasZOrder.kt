/*
 * Turns Z-ordered drawing on a Canvas on or off through enableZ or disableZ.
 */
package unnamed

import android.graphics.Canvas

internal object CanvasZOrder {

    fun setZEnabled(canvas: Canvas, enable: Boolean) {
        if (enable) {
            canvas.enableZ()
        } else {
            canvas.disableZ()
        }
    }
}
