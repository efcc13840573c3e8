package unnamed

import android.app.Activity
import android.content.Intent
import com.lanlevio.chronodrive.ui.launch.LaunchActivity

/** Starts the app again from its launch screen, in a new task, and closes the current one. */
object AppRestarter {
    fun restart(activity: Activity) {
        activity.startActivity(
            Intent(activity, LaunchActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finishAffinity()
    }
}
