/*
 * Shows the user's orders in a ListView, with in-progress orders first, and opens a detail on tap.
 * The list is loaded from ParcelableArrayListManager in onCreate and written back in
 * onSaveInstanceState; onViewCreated builds a HolderAdapter of OrderHolder cells from it. While
 * resumed, the fragment listens for OrderHolder's cancel broadcast and for OrderCanceledEvent on
 * EventBus. Either one reloads the list from ChronoOrdersManager through setOrders, which re-sorts
 * and refills the adapter. Taps send an open-detail broadcast for OrdersActionReceiver to act on.
 */
package com.lanlevio.chronodrive.main.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.ui.Factory;
import com.lanlevio.ui.Holder;
import com.lanlevio.ui.HolderAdapter;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class OrdersFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public static final String TAG ="OrdersFragments";
    private static final String ARG_ORDERS = "ARG_ORDERS";

    private HolderAdapter<Order> ordersAdapter;
    /**
     * Current unsorted list. The adapter holds a sorted copy, and this list is the one saved back
     * for recreation.
     */
    private ArrayList<Order> orders;
    private Unbinder mUnbinder;


    @Inject
    StoreManager storeManager;
    @Inject
    WarnManager warnManager;
    @Inject
    ChronoOrdersManager chronoOrdersManager;

    @BindView(R.id.order_fragment_lv)
    ListView lvOrder;

    @Inject
    LocalBroadcastManager localBroadcastManager;
    @Inject
    TagManager mTagManager;
    @Inject
    ParcelableArrayListManager parcelableArrayListManager;

    /**
     * Registered only between onResume and onPause, so a cancel that finishes while the fragment
     * is paused does not reload the list.
     */
    private BroadcastReceiver deleteOrderCompletedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //reparsing list orders to display new list after removing this order
            setOrders(new ArrayList<>(chronoOrdersManager.getOrders()));
        }
    };

    /**
     * The arguments bundle is empty; the order list comes from ParcelableArrayListManager, not
     * from arguments.
     */
    public static OrdersFragment newInstance() {

        Bundle args = new Bundle();

        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openOrderDetail(Order o) {
        // Sent as a broadcast on the activity rather than through localBroadcastManager; its
        // action is one that OrdersActionReceiver's filter matches.
        getActivity().sendBroadcast(OrdersActionReceiver.openOrder(o));
    }

    public List<Order> getOrders() {
        return parcelableArrayListManager.getOrdersList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before parcelableArrayListManager is read on the next line.
        DIManagerChronoDrive.getComponent().inject(this);
        orders = parcelableArrayListManager.getOrdersList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_orders, container, false);
        mUnbinder = ButterKnife.bind(this, v);

        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so lvOrder is null once the view is gone.
        mUnbinder.unbind();
    }

    /**
     * EventBus calls this by its method name. Registration is sticky, so an event posted before
     * this fragment resumed is still delivered on resume.
     */
    public void onEvent(OrderDetailFragment.OrderCanceledEvent orderCanceledEvent) {

        setOrders(new ArrayList<>(chronoOrdersManager.getOrders()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openOrderDetail(ordersAdapter.getItemAt(position));
    }

    @Override
    public void onPause() {
        super.onPause();
        localBroadcastManager.unregisterReceiver(deleteOrderCompletedReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        localBroadcastManager.registerReceiver(deleteOrderCompletedReceiver, new IntentFilter(OrderHolder.BROADCAST_DELETE_ORDER_COMPLETED));
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current list so that onCreate, after recreation, reads it back from the
        // manager.
        parcelableArrayListManager.setOrdersList(orders);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ordersAdapter = new HolderAdapter<>(getActivity().getLayoutInflater(), new Factory<Holder<Order>>() {
            @Override
            public Holder<Order> create() {
                // Each cell gets its own holder, sharing the fragment's managers and current
                // activity.
                return new OrderHolder(storeManager, warnManager, chronoOrdersManager, getActivity());
            }
        }, true);

        // The adapter receives a new sorted list; the orders field keeps its own order.
        ordersAdapter.addAll(sortOrders(orders));

        lvOrder.setAdapter(ordersAdapter);
        lvOrder.setOnItemClickListener(this);

        // On tablets the list keeps a single checked row. On first creation only, the first row, if
        // any, is clicked so a detail opens beside the list.
        if(ScreenUtils.isTablet(getActivity())) {
            lvOrder.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            if(savedInstanceState == null && lvOrder.getAdapter().getCount() > 0) {
                lvOrder.performItemClick(lvOrder.getAdapter().getView(0, null, null), 0, lvOrder.getAdapter().getItemId(0));
            }
        }

        mTagManager.sendTagScreenView("compte", TagScreen.get(TagScreen.Type.ORDERS), "compte", "mes commandes", null, getActivity());
    }

    /**
     * Requires onViewCreated to have run, since ordersAdapter is created there.
     */
    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
        ordersAdapter.clear();
        ordersAdapter.addAll(sortOrders(orders));
    }

    /**
     * Sorts the given list in place and returns that same list: newest date first, and for equal
     * dates the larger identifier, by its compareTo, comes first.
     */
    public List<Order> sortOrderByDateAndIdentifier(List<Order> orders) {
        Collections.sort(orders, new Comparator<Order>() {
            @Override
            public int compare(Order lhs, Order rhs) {
                int dateCompare = rhs.getDate().compareTo(lhs.getDate());
                if(dateCompare == 0){
                    return (rhs.getIdentifier().compareTo(lhs.getIdentifier()));
                }
                return dateCompare;
            }
        });
        return orders;
    }

    /**
     * Splits orders by status into en_cours and all others, sorts each part and concatenates them
     * into a new list; the input keeps its order. For example, an en_cours order on the 2nd, a
     * retiree order on the 5th and an en_cours order on the 3rd come out as the 3rd, then the 2nd,
     * then the 5th. Only en_cours counts as current here, so initialisee falls into the second
     * group.
     */
    public List<Order> sortOrders(List<Order> orders) {
        List<Order> en_cours = new ArrayList<>();
        List<Order> autres = new ArrayList<>();


        for(Order order : orders){
            if(order.getStatusStr().equals(Order.OrderStatus.en_cours)){
                en_cours.add(order);
            }else{
                autres.add(order);
            }
        }

        en_cours = sortOrderByDateAndIdentifier(en_cours);
        autres = sortOrderByDateAndIdentifier(autres);
        List<Order> tmpOrders = new ArrayList<>();
        tmpOrders.addAll(en_cours);
        tmpOrders.addAll(autres);
        return tmpOrders;
    }
}
