/*
 * Holds an intent with its launch parameters and optional activity options, and returns the last
 * two unchanged through the LaunchRequest getters.
 */
package unnamed

import android.content.Intent
import android.os.Bundle

class ActivityLaunchRequest(
    val intent: Intent,
    private val parameters: LaunchParameters,
    private val activityOptions: Bundle?,
) : LaunchRequest {
    override fun getActivityOptions(): Bundle? = activityOptions

    override fun getParameters(): LaunchParameters = parameters
}
