/*
 * Records the class name of the most recently resumed activity through lifecycle callbacks, once
 * registered with an Application. pendingActivityName takes priority when set, but here it is only
 * ever cleared, on each activity creation.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityNameTracker : Application.ActivityLifecycleCallbacks {

    var activityName: String = ""
        private set

    var pendingActivityName: String? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        pendingActivityName = null
    }

    override fun onActivityResumed(activity: Activity) {
        activityName = activity.localClassName
    }

    override fun onActivityPaused(activity: Activity) {
        // No-opped
    }

    override fun onActivityDestroyed(activity: Activity) {
        // No-opped
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No-opped
    }

    override fun onActivityStarted(activity: Activity) {
        // No-opped
    }

    override fun onActivityStopped(activity: Activity) {
        // No-opped
    }

    /**
     * Falls back to activityName, which stays empty until the first activity resumes.
     */
    fun getCurrentActivityName(): String = pendingActivityName ?: activityName

}
