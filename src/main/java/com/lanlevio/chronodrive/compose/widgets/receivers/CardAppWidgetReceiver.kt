/*
 * Registers CardAppWidget with the app widget framework; the base receiver turns widget broadcasts
 * into Glance updates.
 */
package com.lanlevio.chronodrive.compose.widgets.receivers

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import unnamed.CardAppWidget

class CardAppWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = CardAppWidget()

    /**
     * Both lifecycle overrides only delegate to the base class, adding no behaviour.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
    }
}
