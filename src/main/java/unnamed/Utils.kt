package unnamed

import com.lanlevio.chronodrive.BuildConfig
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.globals.Environment

object Utils {

    /**
     * True when the installed app's version is [version] or later, comparing the dotted numbers
     * one by one ("9.57.0" is at least "9.9.1"); a missing part counts as 0.
     */
    @JvmStatic
    fun isVersionAtLeast(version: String): Boolean {
        val app = ChronodriveApplication.instance
        val installed = runCatching { app.packageManager.getPackageInfo(app.packageName, 0).versionName }
            .getOrNull().orEmpty()
        val current = installed.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val required = version.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(current.size, required.size)) {
            val c = current.getOrElse(i) { 0 }
            val r = required.getOrElse(i) { 0 }
            if (c != r) return c > r
        }
        return true
    }

    /** True in a production build; debug-only tools (pinned date, logs) are off then. */
    @JvmStatic
    fun isSupported(): Boolean = BuildConfig.ENVIRONMENT == Environment.PRODUCTION
}
