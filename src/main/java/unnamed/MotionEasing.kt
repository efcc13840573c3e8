/*
 * Holds shared CubicBezierEasing curves for Compose animations. Each curve takes control points
 * x1, y1, x2, y2 of a cubic running from (0,0) to (1,1), and maps the elapsed time fraction to a
 * progress fraction.
 */
package unnamed

import androidx.compose.animation.core.CubicBezierEasing

/** Cubic easing curves. */
object MotionEasing {

    val emphasizedDecelerate = CubicBezierEasing(0.05f, 0.7f, 0.1f, 1.0f)
    val emphasizedDecelerateShort = CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f)

    val emphasizedAccelerate = CubicBezierEasing(0.3f, 0.0f, 0.8f, 0.15f)

    val expressiveSpatial = CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)
    val standardDecelerate = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
    val standardAccelerate = CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)
    /**
     * Both control points lie on the diagonal, so output equals input.
     */
    val linear = CubicBezierEasing(0.0f, 0.0f, 1.0f, 1.0f)
    val standard = CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f)
    val expressiveAccelerate = CubicBezierEasing(0.3f, 0.0f, 1.0f, 1.0f)
    val easeOut = CubicBezierEasing(0.0f, 0.0f, 0.0f, 1.0f)


}
