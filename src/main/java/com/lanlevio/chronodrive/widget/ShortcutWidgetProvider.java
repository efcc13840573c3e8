/*
 * Draws a fixed grid of shortcut buttons, each opening LaunchActivity with its own extra string.
 * The widget shows no data and needs no injected managers. onUpdate and resize events both rebuild
 * it through updateAppWidget, which attaches the click intents and pushes the RemoteViews.
 */
package com.lanlevio.chronodrive.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.launch.LaunchActivity;

/**
 * Implementation of App Widget functionality.
 */
public class ShortcutWidgetProvider extends AppWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // A resize rebuilds this one widget with the same content, since nothing here depends on
        // its size.
        updateAppWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the standard dispatch is needed, because redraws come through onUpdate and
        // onAppWidgetOptionsChanged.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Each shortcut gets its own extra string, which tells LaunchActivity which screen to
        // open.
        PendingIntent homePendingIntent = PendingIntent.getActivity(context, 0, LaunchActivity.getWidgetAndForceTouchIntent(context, "EXTRA_OPEN_HOME_FROM_WIDGET_SHORTCUT"), 0);
        PendingIntent myCardPendingIntent = PendingIntent.getActivity(context, 0, LaunchActivity.getWidgetAndForceTouchIntent(context, "EXTRA_OPEN_MY_CARD_FROM_WIDGET_SHORTCUT"), 0);
        PendingIntent myFavoritesPendingIntent = PendingIntent.getActivity(context, 0, LaunchActivity.getWidgetAndForceTouchIntent(context, "EXTRA_OPEN_MY_FAVORITES_FROM_WIDGET_SHORTCUT"), 0);
        PendingIntent shelvesPendingIntent = PendingIntent.getActivity(context, 0, LaunchActivity.getWidgetAndForceTouchIntent(context, "EXTRA_OPEN_SHELVES_FROM_WIDGET_SHORTCUT"), 0);
        PendingIntent promosPendingIntent = PendingIntent.getActivity(context, 0, LaunchActivity.getWidgetAndForceTouchIntent(context, "EXTRA_OPEN_PROMOS_FROM_WIDGET_SHORTCUT"), 0);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_shortcut);

        // The card shortcut is hidden on tablets, matching the order widget's handling of its card
        // shortcut.
        views.setViewVisibility(R.id.widget_shortcut_my_card, ScreenUtils.isTablet(context) ?
                View.GONE : View.VISIBLE);
        views.setOnClickPendingIntent(R.id.widget_shortcut_chrono, homePendingIntent);
        views.setOnClickPendingIntent(R.id.widget_shortcut_my_card, myCardPendingIntent);
        views.setOnClickPendingIntent(R.id.widget_shortcut_my_favorites, myFavoritesPendingIntent);
        views.setOnClickPendingIntent(R.id.widget_shortcut_shelves, shelvesPendingIntent);
        views.setOnClickPendingIntent(R.id.widget_shortcut_promos, promosPendingIntent);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

}
