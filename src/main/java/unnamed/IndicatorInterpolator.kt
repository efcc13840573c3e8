package unnamed

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/** Motion of the bottom navigation's selection indicator: the standard fast-out, slow-in curve. */
class IndicatorInterpolator : Interpolator by FastOutSlowInInterpolator()
