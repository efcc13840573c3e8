/*
 * Glance widget callback that opens LaunchActivity when tapped; the widget id and action
 * parameters are not read.
 */
package com.lanlevio.chronodrive.compose.widgets.callback

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.lanlevio.chronodrive.ui.launch.LaunchActivity

class LaunchAppAction : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        context.startActivity(
            Intent(context, LaunchActivity::class.java).apply {
                // Starting an activity from a non-activity context, as here, requires a new task
                // flag.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }
}
