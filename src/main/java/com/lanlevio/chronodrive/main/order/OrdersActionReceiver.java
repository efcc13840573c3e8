/*
 * Turns two broadcast actions into fragment navigation for the orders screen. The static helpers
 * build the intents, and getFilter registers for both actions. onReceive opens either the order
 * list or one order's detail, choosing the container by whether the current layout has a
 * right-hand pane.
 */
package com.lanlevio.chronodrive.main.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.receivers.AbstractFragmentActionReceiver;
import com.lanlevio.edrive.manager.orders.Order;

import javax.inject.Inject;

public class OrdersActionReceiver extends AbstractFragmentActionReceiver {

    private static final String FILTER = "OrdersActionReceiver";

    private static final String ACTION_OPEN_ORDER_LIST = FILTER + ".ACTION_OPEN_ORDER_LIST";
    private static final String ACTION_OPEN_ORDER_DETAIL = FILTER + ".ACTION_OPEN_ORDER_DETAIL";

    /**
     * Extra key for the Parcelable Order carried by openOrder intents.
     */
    private static final String ORDER= "order";
    private static final String ORDERS= "orders";

    private static final String PARAM_CURRENT_ORDER_POSITION = FILTER + ".PARAM_CURRENT_ORDER_POSITION";

    @Inject
    public OrdersActionReceiver() {

    }

    public static Intent openOrder(Order order) {
        final Intent intent = new Intent(ACTION_OPEN_ORDER_DETAIL);
        intent.putExtra(ORDER, order);

        return intent;
    }

    public static Intent openOrders() {
        return new Intent(ACTION_OPEN_ORDER_LIST);
    }

    @Override
    public IntentFilter getFilter() {
        final IntentFilter intentFilter = new IntentFilter(ACTION_OPEN_ORDER_DETAIL);
        intentFilter.addAction(ACTION_OPEN_ORDER_LIST);

        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A layout that contains the right-hand container is treated as a tablet; the activity
        // field comes from the superclass.
        final boolean isTablet = !(activity.findViewById(R.id.orders_container_fl_right) == null);

        int containerID = R.id.orders_container_fl;

        final String tag = "OrderDetailFragment";
        String tagToRemove = tag;

        // On tablets the detail goes into the right pane and no tag is given to remove. On phones
        // it goes into the main container and passes its own tag as the one to remove. The list
        // action ignores this choice and always uses the main container.
        if(isTablet) {
            containerID = R.id.orders_container_fl_right;
            tagToRemove = null;
        }

        if(ACTION_OPEN_ORDER_LIST.equals(intent.getAction())) {
            openFragment(OrdersFragment.newInstance(), R.id.orders_container_fl, null, null, OrdersFragment.TAG);
        } else if(ACTION_OPEN_ORDER_DETAIL.equals(intent.getAction())) {

            final Order order = intent.getParcelableExtra(ORDER);

            openFragment(OrderDetailFragment.newInstance(order), containerID, ANIM_FADE, tagToRemove, tag);
        }
    }
}
