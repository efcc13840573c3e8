/*
 * Reports the current window bounds and density, taking the WindowManager from the given context
 * when it is a UI context and from its application context otherwise. The Activity overload just
 * hands off to the default helper.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.WindowManager

/**
 * Reads the current window metrics from the [WindowManager] of a context; activities are handled by
 * [DefaultWindowMetricsHelper].
 */
internal object WindowMetricsCalculatorImpl : WindowMetricsHelper {
    override fun computeCurrentWindowMetrics(
        context: Context,
        densityCompatHelper: DensityCompatHelper,
    ): WindowMetricsData {
        // A non-UI context is swapped for its application context before the WindowManager service
        // is requested.
        val isUiContext = context.isUiContext
        val wm =
            if (isUiContext) {
                context.getSystemService(WindowManager::class.java)
            } else {
                context.applicationContext.getSystemService(
                    WindowManager::class.java,
                )
            }

        return WindowMetricsData(
            wm.currentWindowMetrics.bounds,
            wm.currentWindowMetrics.density,
        )
    }

    override fun computeCurrentWindowMetrics(activity: Activity, densityCompatHelper: DensityCompatHelper): WindowMetricsData =
        DefaultWindowMetricsHelper.computeCurrentWindowMetrics(activity, densityCompatHelper)
}
