/*
 * Starts view tracking once app settings are loaded. scheduleInit passes initialize to the object
 * returned by com.facebook.e.s() through execute. initialize stops when TrackingStatus.isLimited
 * reports the application context as limited; otherwise it loads settings, pushes any raw rules
 * into TrackingRules and sets initialized. onActivityResumed starts ViewTracker only after that.
 * Each entry point returns early when CrashShield reports this object as crashing, and passes
 * caught throwables to CrashShield.handleThrowable.
 */
package unnamed

import android.app.Activity
import android.content.Context

object AppActivityTracker {

    val TAG: String? = AppActivityTracker::class.java.canonicalName
    /**
     * Set by initialize once the limited check passes, even if loadAppSettings found no settings;
     * onActivityResumed does nothing while it is false.
     */
    var initialized = false

    @JvmStatic
    fun scheduleInit() {
        if (CrashShield.isObjectCrashing(AppActivityTracker::class.java)) {
            return
        }
        try {
            try {
                com.facebook.e.s().execute { initialize() }
            } catch (e: Exception) {
                LogUtils.logError(TAG, e)
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AppActivityTracker::class.java)
        }
    }

    @JvmStatic
    fun initialize() {
        if (CrashShield.isObjectCrashing(AppActivityTracker::class.java)) {
            return
        }
        try {
            val applicationContext: Context = com.facebook.e.l()
            if (TrackingStatus.isLimited(applicationContext)) {
                return
            }
            loadAppSettings()
            initialized = true
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AppActivityTracker::class.java)
        }

    }

    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        if (CrashShield.isObjectCrashing(AppActivityTracker::class.java)) {
            return
        }
        try {
            try {
                // An empty rule set means there is nothing to match, so ViewTracker is not started
                // even after initialization.
                if (!initialized || TrackingRules.getRules().isEmpty()) {
                    return
                }
                ViewTracker.startTracking(activity)
            } catch (e: Exception) {
                // Tracking failures are ignored
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AppActivityTracker::class.java)
        }

    }

    fun loadAppSettings() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationId: String = com.facebook.e.m()
            // A null settings result leaves the current TrackingRules untouched.
            val appSettings: AppSettings = AppSettingsManager.queryAppSettings(applicationId, false) ?: return
            // Rules are replaced only when rawRules is non-null.
            appSettings.rawRules?.let { TrackingRules.updateRules(it) }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }

    }
}
