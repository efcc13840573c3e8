/*
 * Loads the orders returned by OrdersManager.getOrders on a background loader and either shows a
 * no-content frame or stores the list and broadcasts OrdersActionReceiver.openOrders. Loader 0 is
 * started from onViewCreated and refreshed whenever a ReloadEvent arrives on the EventBus.
 * onLoadFinished compares the new list with the one held by the child tagged "OrdersFragments" and
 * broadcasts only when haveOrdersBeenUpdated reports a change. The injected action receivers and
 * the EventBus subscription are active only between onResume and onPause, and back presses pop the
 * child back stack first.
 */
package com.lanlevio.chronodrive.main.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.OnBackListener;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.events.ReloadEvent;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.loader.SimpleAsyncTaskLoader;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrdersManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class OrderContainerFragment extends BaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<List<Order>>, OnBackListener {

    public static final String TAG = "OrderContainerFragment";

    /**
     * Bundle key under which currentOrderPosition survives recreation; -1 is both the initial
     * value and the default when the key is absent.
     */
    public static final String PARAM_CURRENT_ORDER_POSITION = "currentOrderPosition";

    private int currentOrderPosition = -1;

    /**
     * The same collection is walked in onResume to set up and register each receiver and in
     * onPause to unregister it, which keeps registrations paired.
     */
    @Inject
    @Named(TAG)
    Collection<AbstractActionReceiver> actionReceivers;

    @Inject
    OrdersManager ordersManager;

    @Inject
    ParcelableArrayListManager parcelableArrayListManager;

    private View root;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = getActivity().getLayoutInflater().inflate(R.layout.fragment_order_container, container, false);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.navigation_tv_orders);
        root.findViewById(R.id.order_no_content_btn).setOnClickListener(this);

        if (savedInstanceState != null) {
            currentOrderPosition = savedInstanceState.getInt(PARAM_CURRENT_ORDER_POSITION, -1);
        }

        reloadOrders(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_no_content_btn:
                // Broadcasts, through the activity, the intent built by
                // MainActionReceiver.openHome.
                getActivity().sendBroadcast(MainActionReceiver.openHome());
                break;
        }
    }

    /**
     * A non-null bundle means the fragment is being restored, so loader 0 is only reconnected to
     * this fragment. Otherwise
     * loader 0 is created if absent, or restarted so that a fresh fetch runs.
     */
    private void reloadOrders(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            if (getLoaderManager().getLoader(0) == null) {
                getLoaderManager().initLoader(0, getArguments(), this);
            } else {
                getLoaderManager().restartLoader(0, getArguments(), this);
            }
        } else {
            getLoaderManager().initLoader(0, getArguments(), this);
        }
    }

    /**
     * EventBus calls this on the main thread only while the fragment is registered; passing null
     * sends reloadOrders down the create-or-restart path, so a fresh fetch runs.
     */
    public void onEventMainThread(ReloadEvent event) {
        reloadOrders(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        for (AbstractActionReceiver actionReceiver : actionReceivers) {
            actionReceiver.setup(getActivity(), getChildFragmentManager());
            getActivity().registerReceiver(actionReceiver, actionReceiver.getFilter());
        }

        // Paired with unregister in onPause, so ReloadEvents are handled only while the fragment
        // is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        for (AbstractActionReceiver actionReceiver : actionReceivers) {
            getActivity().unregisterReceiver(actionReceiver);
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PARAM_CURRENT_ORDER_POSITION, currentOrderPosition);
    }

    @Override
    public Loader<List<Order>> onCreateLoader(int id, Bundle args) {
        return createOrdersLoader(getActivity(), ordersManager);
    }

    /**
     * Static, so the anonymous loader captures only the context and manager and holds no reference
     * to the fragment.
     */
    private static Loader<List<Order>> createOrdersLoader(Context context, final OrdersManager manager) {
        return new SimpleAsyncTaskLoader<List<Order>>(context) {
            @Override
            public List<Order> loadInBackground() {
                return manager.getOrders();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<Order>> loader, List<Order> data) {
        // An empty list shows the no-content frame and skips everything else; a non-empty list
        // hides it.
        root.findViewById(R.id.order_no_content_fl).setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);

        if (!data.isEmpty()) {

            OrdersFragment fragment = null;
            if (getChildFragmentManager().findFragmentByTag("OrdersFragments") != null) {
                fragment = (OrdersFragment) getChildFragmentManager().findFragmentByTag("OrdersFragments");
            }

            // When there is no child, the list is always pushed; otherwise an unchanged reload,
            // e.g. shown [A,B] and loaded [A,B] with the same statuses, leaves the screen as it
            // is.
            if (fragment == null || haveOrdersBeenUpdated(fragment.getOrders(), data)) {
                // On phones the top child back stack entry is popped first; tablets keep their
                // back stack.
                if (!ScreenUtils.isTablet(getActivity()) && getChildFragmentManager().getBackStackEntryCount() > 0) {
                    getChildFragmentManager().popBackStack();
                }

                // A copy of the list is stored before the broadcast is sent, so it is in place
                // when the broadcast is handled.
                parcelableArrayListManager.setOrdersList(new ArrayList<>(data));
                getActivity().sendBroadcast(OrdersActionReceiver.openOrders());
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Order>> loader) {

    }

    /**
     * True when sizes differ, when an item of newData has no identifier match in currentData, or
     * when a matched pair differs in getStatus; item order does not matter. Example: current
     * [A:1,B:2] with new [B:2,A:3] gives true, with new [B:2,A:1] false. With duplicates, current
     * [A,B] and new [A,A] give false, since only the new items are looked up.
     */
    private boolean haveOrdersBeenUpdated(List<Order> currentData, List<Order> newData) {
        boolean haveOrdersBeenUpdated = true;
        if (currentData.size() == newData.size()) {
            haveOrdersBeenUpdated = false;

            for (Order currentOrderSimpleAdapter : newData) {
                boolean oldOrderUpdated = false;
                boolean alreadyExists = false;
                // Here newOrder walks currentData and currentOrderSimpleAdapter holds the item
                // from newData; only the first identifier match is compared.
                for (Order newOrder : currentData) {

                    if (newOrder.getIdentifier().equals(currentOrderSimpleAdapter.getIdentifier())) {
                        alreadyExists = true;

                        if (newOrder.getStatus() != currentOrderSimpleAdapter.getStatus()) {
                            oldOrderUpdated = true;
                        }

                        break;
                    }
                }
                if (!alreadyExists) {
                    oldOrderUpdated = true;
                }

                if (oldOrderUpdated) {
                    haveOrdersBeenUpdated = true;
                    break;
                }
            }
        }
        return haveOrdersBeenUpdated;
    }

    @Override
    public boolean onBackPressed() {
        // True means a child entry was popped and the back press is consumed; false leaves
        // handling to the caller.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        } else {
            return false;
        }
    }

    public static OrderContainerFragment newInstance() {
        return new OrderContainerFragment();
    }
}
