/*
 * Sets a paint's blend mode from an integer code converted by androidBlendModeOf.
 */
package unnamed

import android.graphics.Paint

object BlendModeHelper {
    fun setBlendMode(paint: Paint, mode: Int) {
        paint.setBlendMode(androidBlendModeOf(mode))
    }
}
