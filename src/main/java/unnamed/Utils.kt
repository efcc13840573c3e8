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

    /** The text with its URL escapes (%xx, +) decoded as UTF-8. */
    @JvmStatic
    fun decodeUrl(value: String): String = java.net.URLDecoder.decode(value, "UTF-8")

    /** Density-independent pixels to pixels on this device. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

    /** True while the device has a network that reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: android.content.Context): Boolean {
        val manager = context.getSystemService(android.net.ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Runs [action] on the main thread after [delayMillis]. */
    @JvmStatic
    fun runDelayed(action: () -> Unit, delayMillis: Long) {
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(action, delayMillis)
    }

    /** Opens the URL in the browser (outside the app). */
    @JvmStatic
    fun openExternalUrl(context: android.content.Context, url: String) {
        context.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Opens the system's notification settings of this app. */
    @JvmStatic
    fun openNotificationSettings(context: android.content.Context) {
        context.startActivity(
            android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
        )
    }

    /** Full screen brightness while the client card is shown (its barcode read at the till), or the user's again. */
    @JvmStatic
    fun setFullBrightness(context: android.content.Context, isFull: Boolean) {
        val window = (context as? android.app.Activity)?.window ?: return
        val attributes = window.attributes
        attributes.screenBrightness = if (isFull) {
            android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        } else {
            android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
        window.attributes = attributes
    }

    /** Opens the mail app on a new message to [email]. */
    @JvmStatic
    fun sendMail(context: android.content.Context, email: String) {
        context.startActivity(
            android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:$email"))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Opens the dialer on [phone]. */
    @JvmStatic
    fun callPhone(context: android.content.Context, phone: String) {
        context.startActivity(
            android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:$phone"))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** True when the app runs under a test host (Robolectric or instrumentation) rather than on a device. */
    @JvmStatic
    fun isRunningTests(): Boolean = "robolectric" == android.os.Build.FINGERPRINT ||
        runCatching { Class.forName("org.junit.Test") }.isSuccess

    /**
     * Puts [content] on the clipboard under [label]; with [showToastMessage] a short toast tells
     * it was copied. False when the clipboard service is missing.
     */
    @JvmStatic
    fun copyToClipboard(context: android.content.Context, label: String, content: String, showToastMessage: Boolean): Boolean {
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java) ?: return false
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(label, content))
        if (showToastMessage) {
            android.widget.Toast.makeText(context, content, android.widget.Toast.LENGTH_SHORT).show()
        }
        return true
    }

    /** True from Android 13, which confirms clipboard copies itself. */
    @JvmStatic
    fun isAtLeastTiramisuCompat(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU

    /** True when a file may be written to shared storage: always from Android 10, else with the write permission. */
    @JvmStatic
    fun hasStoragePermission(context: android.content.Context): Boolean =
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ||
            androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED

    /** Whether the app may read the device's location (fine or coarse). */
    fun hasLocationPermission(context: android.content.Context): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED ||
            androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED
}
