/*
 * Renders one Order as a list cell and lets the user cancel it. getView inflates the cell, looks
 * up its views and wires the cancel button; setContent then fills in the date, store name, number,
 * price and a status icon and color. Tapping cancel opens a confirm dialog. Confirming shows a
 * loading toast and asks ChronoOrdersManager to cancel the current order; the result callbacks
 * dismiss that toast and show a result toast, and on success they notify the app locally and the
 * order widget. currentOrder is the state shared between display and cancel.
 */
package com.lanlevio.chronodrive.main.order;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.ui.PriceView;
import com.lanlevio.chronodrive.widget.OrderWidgetProvider;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.ui.Holder;

import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;

import java.text.SimpleDateFormat;

public class OrderHolder implements Holder<Order>, View.OnClickListener {
    private ImageView btnCancel;
    private TextView tvDate;
    private TextView tvNum;
    private TextView tvState;
    private PriceView priceView;

    private final StoreManager storeManager;
    private final WarnManager warnManager;
    private final ChronoOrdersManager chronoOrdersManager;
    private final Activity activity;
    /**
     * Action of the local broadcast sent after a successful cancel; OrdersFragment registers for
     * it to reload its list.
     */
    public static final String BROADCAST_DELETE_ORDER_COMPLETED = "BROADCAST_DELETE_ORDER_COMPLETED";
    public static final String EXTRA_ORDER = "EXTRA_ORDER";

    /**
     * Loading toast shown while a cancel runs, kept in a field so either result callback can
     * dismiss it.
     */
    private WarnManager.ToastNotifier toast;

    /**
     * Order last passed to getView or setContent; it is the one cancelled and sent in the success
     * broadcast.
     */
    private Order currentOrder;

    public OrderHolder(StoreManager storeManager, WarnManager warnManager, ChronoOrdersManager chronoOrdersManager, Activity activity) {
        this.storeManager = storeManager;
        this.warnManager = warnManager;
        this.chronoOrdersManager = chronoOrdersManager;
        this.activity = activity;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent, Order data) {
        View v = inflater.inflate(R.layout.cell_order, parent, false);

        btnCancel = v.findViewById(R.id.cell_order_btn_cancel);
        btnCancel.setOnClickListener(this);

        tvDate = v.findViewById(R.id.cell_order_tv_date);
        tvNum = v.findViewById(R.id.cell_order_tv_num);
        tvState = v.findViewById(R.id.cell_order_tv_state);
        priceView = v.findViewById(R.id.cell_order_pv_price);

        currentOrder = data;

        return v;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cell_order_btn_cancel) {
            // The keep button has no listener, and the delete button's listener starts the cancel.
            // The cast requires the holder's activity to be a FragmentActivity.
            warnManager.makeDialog((FragmentActivity) activity, activity.getString(R.string.order_cancel_dialog_text), -1, activity.getString(R.string.order_cancel_dialog_keep), null, activity.getString(R.string.order_cancel_dialog_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toast = warnManager.makeActivityLoaderToast(activity, activity.getString(R.string.order_cancel_loading), R.style.NormalWarm, 0, true, null);
                    chronoOrdersManager.cancelOrderAction(new ActionDelegate<Void>() {
                        @Override
                        public void onError(Exception e) {
                            // Dismissed only if a loading toast was obtained.
                            if (toast != null) {
                                toast.dismiss();
                            }
                            warnManager.makeActivityToast(activity, activity.getString(R.string.order_cancel_fail), R.style.ErrorWarn, activity.getResources().getInteger(R.integer.toast_normal_duration), null);
                        }

                        @Override
                        public void onSuccess(Void aVoid) {
                            if (toast != null) {
                                toast.dismiss();
                            }
                            warnManager.makeActivityToast(activity, activity.getString(R.string.order_cancel_ok), R.style.NormalWarm, activity.getResources().getInteger(R.integer.toast_normal_duration), null);

                            // The cancelled order travels as EXTRA_ORDER. OrdersFragment's
                            // receiver does not read it and reloads the full list from the
                            // manager.
                            final Intent broadcastIntent = new Intent(BROADCAST_DELETE_ORDER_COMPLETED);
                            broadcastIntent.putExtra(EXTRA_ORDER, currentOrder);
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcastIntent);

                            // A separate broadcast addressed explicitly to OrderWidgetProvider,
                            // because local broadcasts stay inside the app process and would not
                            // reach the widget receiver.
                            activity.getApplicationContext().sendBroadcast(
                                    new Intent(activity, OrderWidgetProvider.class)
                                            .setAction("com.lanlevio.chronodrive.ORDER_CHANGED"));

                        }
                    }, currentOrder);
                }
            });
        }
    }

    @Override
    public void setContent(Order data) {
        currentOrder = data;
        // Only editable orders show the cancel button; the others use GONE so the button takes no
        // space.
        btnCancel.setVisibility(data.isEditable() ? View.VISIBLE : View.GONE);
        SimpleDateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The shop ID is held as text and parsed to look up the store, so a non-numeric ID throws
        // NumberFormatException here. The date is printed as day/month/four-digit year.
        tvDate.setText(String.format(activity.getString(R.string.order_date), outFormat.format(data.getDate()), storeManager.getStore(Integer.parseInt(data.getShopID())).getName()));
        tvNum.setText(String.format(activity.getString(R.string.order_num), data.getIdentifier()));
        // Price is held in cents: 1999 is shown as 19.99.
        priceView.setText(data.getPrice() / 100f);

        // Statuses map to four looks: initialisee and en_cours get the orange in-progress icon,
        // commande_prete the dark green ready icon, refusee, abandonee and annulee the red
        // cancelled icon, and retiree the dark gray delivered icon. The label text comes from the
        // order itself.
        switch (data.getStatusStr()){
            case initialisee:
            case en_cours:
                tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_commande_encours, 0, 0, 0);
                tvState.setTextColor(activity.getResources().getColor(R.color.orange));
                break;
            case commande_prete:
                tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_commande_prete, 0, 0, 0);
                tvState.setTextColor(activity.getResources().getColor(R.color.green_dark));
                break;
            case refusee:
            case abandonee:
            case annulee:
                tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_commande_annulee, 0, 0, 0);
                tvState.setTextColor(activity.getResources().getColor(R.color.red));
                break;
            case retiree:
                tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_commande_livree, 0, 0, 0);
                tvState.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                break;
        }
        tvState.setText(data.getStatusLabel());
    }
}
