/*
 * Registers OrdersAppWidget and ties a background refresh job to the widget's lifecycle: adding
 * the first instance schedules UpdateWidgetWorker as unique periodic work, and removing the last
 * cancels it by the same name.
 */
package com.lanlevio.chronodrive.compose.widgets.receivers

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.lanlevio.chronodrive.compose.widgets.worker.UpdateWidgetWorker
import unnamed.OrdersAppWidget
import java.util.concurrent.TimeUnit

class OrdersAppWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = OrdersAppWidget()

    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        val workManager = WorkManager.getInstance(context)
        // This name must match the one in onEnabled, or the periodic job outlives every widget.
        workManager.cancelUniqueWork("WIDGET_UPDATE_WORK")

    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        // Fifteen minutes is WorkManager's minimum periodic interval; the empty Constraints
        // builder imposes no conditions.
        val periodicWorkRequest =
            PeriodicWorkRequestBuilder<UpdateWidgetWorker>(15, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .build()
                )
                .build()

        // KEEP leaves an already scheduled job untouched, so a repeated enable doesn't restart its
        // timer; a null context skips scheduling entirely.
        context?.let { nonNullContext ->
            WorkManager.getInstance(nonNullContext).enqueueUniquePeriodicWork(
                "WIDGET_UPDATE_WORK",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest
            )
        }
    }
}
