package unnamed

import android.content.Context
import android.content.Intent

/** The count shown on the app's launcher icon, for the launchers that take it by broadcast. */
object AppBadgeHelper {
    fun updateBadge(context: Context, count: Int) {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        context.sendBroadcast(
            Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count.coerceAtLeast(0))
                .putExtra("badge_count_package_name", context.packageName)
                .putExtra("badge_count_class_name", launcher.className)
        )
    }
}
