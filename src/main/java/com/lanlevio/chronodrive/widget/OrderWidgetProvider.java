/*
 * Draws a home-screen widget about the order at the head of the user's order list, or a prompt
 * when the user is logged out or has no orders. Any broadcast reaching onReceive first injects the
 * three managers and then redraws every instance of this provider. Resize events and onUpdate
 * redraw through the same updateAppWidget. That method picks one of three states, sizes text and
 * padding from the widget's reported maximum height, and wires click targets to LaunchActivity
 * intents. It then pushes the finished RemoteViews to the widget manager.
 */
package com.lanlevio.chronodrive.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implementation of App Widget functionality.
 */
public class OrderWidgetProvider extends AppWidgetProvider {
    /**
     * Action for broadcasts announcing an order change; onReceive redraws the widgets for any
     * intent it gets, so this one does too.
     */
    public static final String ACTION_ORDER_CHANGED = "com.lanlevio.chronodrive.ORDER_CHANGED";

    /**
     * The three managers below are filled through DIManagerChronoDrive in onReceive, and
     * updateAppWidget reads them directly.
     */
    @Inject
    OrdersManager ordersManager;
    @Inject
    StoreManager storeManager;
    @Inject
    UserManager userManager;

    /**
     * Maps a widget height in dp onto a size between maxSize and minSize by linear interpolation.
     */
    private float getSizeFromHeight(float heightValue, int maxSize, int minSize) {
        float realHeightMax = 117;
        float realHeightMin = 65;
        // The ratio is 0 at height 117 and 1 at height 65; for example, height 91 gives 0.5, so
        // (16, 12) yields 14.
        float heightRatio = (heightValue - realHeightMax) / (realHeightMin - realHeightMax);
        // Heights outside 65..117 are not clamped: height 169 gives ratio -1, so (16, 12) yields
        // 20.
        return maxSize * (1 - heightRatio) + minSize * heightRatio;
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // A resize does not change the data, only the sizes and layout variant, so a plain redraw
        // of this one widget is enough.
        updateAppWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection must come before super.onReceive, because super may dispatch to onUpdate or
        // onAppWidgetOptionsChanged, which read the managers.
        DIManagerChronoDrive.getComponent().inject(this);
        super.onReceive(context, intent);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Looks up every placed instance of this provider, so one broadcast refreshes them all.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), OrderWidgetProvider.class.getName()));
        onUpdate(context, appWidgetManager, ids);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // All three click targets are built on each redraw, and the chosen state decides which of
        // them gets attached.
        PendingIntent myCardPendingIntent = PendingIntent.getActivity(context, 0, LaunchActivity.getWidgetAndForceTouchIntent(context, "EXTRA_OPEN_MY_CARD_FROM_WIDGET_ORDER"), 0);
        PendingIntent homePendingIntent = PendingIntent.getActivity(context, 0, LaunchActivity.getWidgetAndForceTouchIntent(context, "EXTRA_OPEN_HOME_FROM_WIDGET_ORDER"), 0);
        PendingIntent myOrderPendingIntent = PendingIntent.getActivity(context, 0, LaunchActivity.getWidgetAndForceTouchIntent(context, "EXTRA_OPEN_MY_ORDER_FROM_WIDGET_ORDER"), 0);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_order);

        // Visible by default; only the branch with orders hides it again, on tablets.
        views.setViewVisibility(R.id.widget_order_shortcut_ll, View.VISIBLE);
        // Three display states: logged in with orders, logged in with no orders, and logged out.
        if (userManager.getUserSession().isLogged()) {
            List<Order> ordersList = ordersManager.getOrders();
            if (!ordersList.isEmpty()) {
                final Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
                // Maximum height in dp reported by the launcher; if the option is missing, getInt
                // returns 0, which interpolates to sizes below minSize, e.g. 7 for (16, 12).
                int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

                views.setTextViewTextSize(R.id.widget_order_status_tv, TypedValue.COMPLEX_UNIT_DIP, getSizeFromHeight(maxHeight, 16, 12));
                views.setTextViewTextSize(R.id.widget_order_identifier_tv, TypedValue.COMPLEX_UNIT_DIP, getSizeFromHeight(maxHeight, 12, 10));
                views.setTextViewTextSize(R.id.widget_order_price_small_screen_tv, TypedValue.COMPLEX_UNIT_DIP, getSizeFromHeight(maxHeight, 12, 10));
                views.setTextViewTextSize(R.id.widget_order_date_small_screen_tv, TypedValue.COMPLEX_UNIT_DIP, getSizeFromHeight(maxHeight, 12, 10));
                views.setTextViewTextSize(R.id.widget_order_drive_tv, TypedValue.COMPLEX_UNIT_DIP, getSizeFromHeight(maxHeight, 12, 10));
                views.setTextViewTextSize(R.id.widget_order_description_tv, TypedValue.COMPLEX_UNIT_DIP, getSizeFromHeight(maxHeight, 12, 10));
                // The cast truncates the padding, so height 91 gives 12 and height 100 gives 10
                // (10.6 rounded down).
                views.setViewPadding(R.id.widget_order_container_ll, 0, (int) getSizeFromHeight(maxHeight, 16, 8), 0, 0);
                // Above 95 dp the big-screen block shows and the small-screen block hides, and the
                // other way round at 95 or below.
                views.setViewVisibility(R.id.widget_order_small_screen_ll, maxHeight > 95 ? View.GONE : View.VISIBLE);
                views.setViewVisibility(R.id.widget_order_big_screen_ll, maxHeight > 95 ? View.VISIBLE : View.GONE);

                views.setViewVisibility(R.id.widget_order_container_ll, View.VISIBLE);
                views.setViewVisibility(R.id.widget_order_status_iv, View.VISIBLE);
                // The description text is only used in the two states without an order, so it is
                // hidden here.
                views.setViewVisibility(R.id.widget_order_description_tv, View.GONE);

                views.setImageViewResource(R.id.widget_order_shortcut_picture_iv, R.drawable.ic_card);
                views.setTextViewText(R.id.widget_order_shortcut_text_tv, context.getString(R.string.widget_order_my_card));

                // Sur tablette, masquer le raccourci vers la carte
                views.setViewVisibility(R.id.widget_order_shortcut_ll,
                        ScreenUtils.isTablet(context) ? View.GONE : View.VISIBLE);
                // Openning my card
                views.setOnClickPendingIntent(R.id.widget_order_shortcut_ll, myCardPendingIntent);

                // Openning orders
                views.setOnClickPendingIntent(R.id.widget_order_container_ll, myOrderPendingIntent);

                // Only the order at index 0 of the list from getOrders is shown.
                Order lastOrder = ordersList.get(0);
                String status = "";
                // If the status matches none of the cases below, status stays empty and iconId
                // stays -1.
                @DrawableRes int iconId = -1;

                // Several cancel-type statuses share the same label and icon.
                switch (lastOrder.getStatusStr()) {
                    case commande_prete:
                        status = context.getString(R.string.widget_order_status_ready);
                        iconId = R.drawable.ic_ready;
                        break;
                    case refusee:
                    case abandonee:
                    case annulee:
                        status = context.getString(R.string.widget_order_status_cancel);
                        iconId = R.drawable.ic_cancel;
                        break;
                    case retiree:
                        status = context.getString(R.string.widget_order_status_deliver);
                        iconId = R.drawable.ic_deliver;
                        break;
                    case en_cours:
                        status = context.getString(R.string.widget_order_status_in_progress);
                        iconId = R.drawable.ic_in_progress;
                        break;
                }

                views.setTextViewText(R.id.widget_order_status_tv, status);
                views.setImageViewResource(R.id.widget_order_status_iv, iconId);


                views.setTextViewText(R.id.widget_order_identifier_tv, "n° " + lastOrder.getIdentifier());
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.FRANCE);
                // The price is divided by 100 before formatting, so a value of 1234 becomes 12.34
                // shown as a French euro amount.
                views.setTextViewText(R.id.widget_order_price_tv, format.format(lastOrder.getPrice() / 100f));
                views.setTextViewText(R.id.widget_order_price_small_screen_tv, format.format(lastOrder.getPrice() / 100f));

                // The same day/month/year string fills both the big-screen and the small-screen
                // date views.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
                views.setTextViewText(R.id.widget_order_date_tv, dateFormat.format(lastOrder.getDate()));
                views.setTextViewText(R.id.widget_order_date_small_screen_tv, dateFormat.format(lastOrder.getDate()));

                // The shop ID is stored as a string and parsed to an int, so a non-numeric value
                // throws NumberFormatException.
                views.setTextViewText(R.id.widget_order_drive_tv, "à " + storeManager.getStore(Integer.parseInt(lastOrder.getShopID())).getName());


            } else {
                // Logged in with no orders: order details are hidden, a message is shown, and the
                // shortcut turns into an app-home button.
                views.setViewVisibility(R.id.widget_order_container_ll, View.GONE);
                views.setViewVisibility(R.id.widget_order_status_iv, View.GONE);
                views.setViewVisibility(R.id.widget_order_description_tv, View.VISIBLE);

                views.setTextViewText(R.id.widget_order_status_tv, context.getString(R.string.widget_order_status_no_order));
                views.setTextViewText(R.id.widget_order_description_tv, context.getString(R.string.widget_order_no_order));

                views.setImageViewResource(R.id.widget_order_shortcut_picture_iv, R.drawable.ic_app);
                views.setTextViewText(R.id.widget_order_shortcut_text_tv, context.getString(R.string.widget_order_chrono));

                views.setOnClickPendingIntent(R.id.widget_order_shortcut_ll, homePendingIntent);

            }
        } else {
            // Logged out: same layout as the no-order state, but with account text and icon; it
            // still opens the home intent.
            views.setViewVisibility(R.id.widget_order_container_ll, View.GONE);
            views.setViewVisibility(R.id.widget_order_status_iv, View.GONE);
            views.setViewVisibility(R.id.widget_order_description_tv, View.VISIBLE);

            views.setTextViewText(R.id.widget_order_status_tv, context.getString(R.string.widget_order_status_logout));
            views.setTextViewText(R.id.widget_order_description_tv, context.getString(R.string.widget_order_logout));

            views.setImageViewResource(R.id.widget_order_shortcut_picture_iv, R.drawable.mon_compte);
            views.setTextViewText(R.id.widget_order_shortcut_text_tv, context.getString(R.string.widget_order_account));

            views.setOnClickPendingIntent(R.id.widget_order_shortcut_ll, homePendingIntent);
        }


        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }


}
