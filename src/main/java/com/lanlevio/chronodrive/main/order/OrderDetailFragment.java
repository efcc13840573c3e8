/*
 * Shows one order: its header on phones, its total price, and its products in a child
 * ProductListContainerFragment, with a button that copies every product into the cart. The order
 * arrives as a parcelable argument read in onCreate. Loader 0, started in onCreateView, builds an
 * OrderAsyncTaskLoader that fetches and sorts the products, and onLoadFinished caches them under
 * this class's simple name and creates or updates the child list. While resumed, a local broadcast
 * triggers reloadOrderDetail, which re-reads the order, rebuilds the header and price, restarts
 * the loader and posts a sticky OrderCanceledEvent.
 */
package com.lanlevio.chronodrive.main.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.ui.PriceView;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.loader.SimpleAsyncTaskLoader;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.store.StoreManager;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class OrderDetailFragment extends BaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<List<OrderProduct>> {

    private static final String PARAMETER_ORDER = "PARAMETER_ORDER";

    public static final String TAG = "OrderDetailFragment";

    /**
     * Default-preferences flag read with a default of true; once it is set to false, the
     * products-not-sold toast is not shown again for any order.
     */
    public static final String PREFERENCES_COMMAND_TOAST_IS_ALREADY_SHOWN = "PREFERENCES_COMMAND_TOAST_IS_ALREADY_SHOWN";

    @BindView(R.id.btn_add_all)
    Button btnAddAll;

    @Inject
    LocalBroadcastManager localBroadcastManager;

    @Inject
    ChronoOrdersManager chronoOrdersManager;

    @Inject
    StoreManager storeManager;

    @Inject
    CartManager cartManager;

    @Inject
    WarnManager warnManager;

    @Inject
    CellBuilder.Provider cellBuilderProvider;

    @Inject
    ProductCache productCache;

    private Unbinder mUnbinder;

    private Order mOrder;
    /**
     * Last list delivered by the loader; while it is still null, the add-all button does nothing.
     */
    private List<OrderProduct> data;

    private CellConfig cellConfig;

    public static final String BROADCAST_DELETE_ORDER_DETAIL_COMPLETED = "BROADCAST_DELETE_ORDER_DETAIL_COMPLETED";
    /**
     * Registered on the local broadcast manager only between onResume and onPause, so completions
     * that arrive while paused do not refresh this screen.
     */
    private BroadcastReceiver deleteOrderCompletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadOrderDetail();
        }
    };

    public static OrderDetailFragment newInstance(Order order) {

        Bundle args = new Bundle();
        args.putParcelable(PARAMETER_ORDER, order);

        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
        // Must follow injection and precede onCreateView, which dereferences mOrder for the cell
        // config, header and price.
        mOrder = getArguments().getParcelable(PARAMETER_ORDER);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LinearLayout view = (LinearLayout) getActivity().getLayoutInflater().inflate(
                R.layout.fragment_order_detail, container, false);

        mUnbinder = ButterKnife.bind(this, view);

        cellConfig = cellBuilderProvider.get(getChildFragmentManager(), null)
                .orderedStyle()
                .provenance(new ProvenanceManager.Provenance("ORDER", mOrder.getIdentifier()))
                .getCellConfig();

        // On phones the order header is shown above the product list
        OrderHolder orderViewHolder;
        if (!ScreenUtils.isTablet(getActivity())) {
            orderViewHolder = new OrderHolder(storeManager, warnManager, chronoOrdersManager, getActivity());
            View orderView = orderViewHolder.getView(inflater, view, mOrder);
            orderViewHolder.setContent(mOrder);
            // Inserted at index 0 so that reloadOrderDetail can later remove it with
            // removeViewAt(0).
            view.addView(orderView, 0);
        }
        PriceView orderPrice = view.findViewById(R.id.order_detail_pv_total);
        // getPrice is divided by 100 before display, e.g. 1250 shows as 12.5.
        orderPrice.setText(mOrder.getPrice() / 100f);

        // initLoader reuses an existing loader 0 when the view is recreated and delivers its last
        // result again instead of fetching anew.
        getLoaderManager().initLoader(0, getArguments(), this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnAddAll.setOnClickListener(this);
        // Orders whose status is en_cours or initialisee hide the add-all button; every other
        // status leaves it visible.
        switch (mOrder.getStatusStr()) {
            case en_cours:
            case initialisee:
                btnAddAll.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        localBroadcastManager.registerReceiver(deleteOrderCompletedReceiver, new IntentFilter("BROADCAST_DELETE_ORDER_COMPLETED"));
    }

    @Override
    public void onPause() {
        super.onPause();
        localBroadcastManager.unregisterReceiver(deleteOrderCompletedReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_all: {
                if (data != null) {
                    Cart cart = cartManager.getCart();
                    for (OrderProduct orderProduct : data) {
                        // Each product is added with the quantity it had in the order; the cart is
                        // saved once, after the loop, both locally and remotely.
                        cart.addProduct(orderProduct, orderProduct.getQuantity());
                    }

                    cartManager.saveCartLocalAndRemote(cart);
                }
                break;
            }
        }
    }

    private void reloadOrderDetail() {
        View view = getView();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Re-fetched by identifier so that the header and price reflect the order's current state.
        mOrder = chronoOrdersManager.getOrder(mOrder.getIdentifier());

        if (view instanceof LinearLayout && inflater != null) {
            // On phones the order header is shown above the product list
            if (!ScreenUtils.isTablet(getActivity())) {
                LinearLayout layout = (LinearLayout) view;
                // Index 0 is the header added in onCreateView; the same isTablet check guards both
                // places, so on tablets nothing is removed here.
                layout.removeViewAt(0);
                OrderHolder orderViewHolder = new OrderHolder(storeManager, warnManager, chronoOrdersManager, getActivity());
                View orderView = orderViewHolder.getView(inflater, layout, mOrder);
                orderViewHolder.setContent(mOrder);
                layout.addView(orderView, 0);
            }

            PriceView orderPrice = view.findViewById(R.id.order_detail_pv_total);
            orderPrice.setText(mOrder.getPrice() / 100f);
        }
        // restartLoader discards the old loader, and onCreateLoader reads the refreshed mOrder, so
        // the products are fetched again.
        getLoaderManager().restartLoader(0, getArguments(), this);
        // Sticky posting keeps the last event in EventBus, so subscribers that register later
        // still receive it.
        EventBus.getDefault().postSticky(new OrderCanceledEvent());
    }

    @Override
    public Loader<List<OrderProduct>> onCreateLoader(int id, Bundle args) {
        return new OrderAsyncTaskLoader(getContext(), mOrder);
    }

    @Override
    public void onLoadFinished(Loader<List<OrderProduct>> loader, List<OrderProduct> data) {
        this.data = data;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The toast shows when the flag is still true and the loaded count differs from
        // getNbProducts, e.g. 8 products loaded for an order of 10; the flag is then cleared, so
        // the toast appears at most once.
        if (preferences.getBoolean(PREFERENCES_COMMAND_TOAST_IS_ALREADY_SHOWN, true) && data.size() != mOrder.getNbProducts()) {
            warnManager.makeToast(getActivity(),
                    getString(R.string.order_some_products_not_sell_in_your_drive_error_msg),
                    R.style.ErrorWarn, getResources().getInteger(R.integer.toast_normal_duration), null);

            preferences.edit().putBoolean(PREFERENCES_COMMAND_TOAST_IS_ALREADY_SHOWN, false).apply();
        }

        final ProductListContainerFragment fragment = (ProductListContainerFragment) getChildFragmentManager()
                .findFragmentById(R.id.order_detail_fl_container);

        // Cached under the same key that is given to productCacheSharedKey, before the child list
        // is created or updated.
        productCache.putProductList(OrderDetailFragment.class.getSimpleName(), new ArrayList<>(data));

        // The first load creates the child in order_detail_fl_container; later loads hand a fresh
        // copy to the existing child through setProducts.
        if (fragment == null) {
            ProductListConfiguration configuration = new ProductListConfiguration.Builder()
                    .productCacheSharedKey(OrderDetailFragment.class.getSimpleName())
                    .cellConfig(cellConfig)
                    .hasCategoryHeaders(true)
                    .build();
            ProductListContainerFragment newFragment = ProductListContainerFragment.newInstance(configuration);

            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.order_detail_fl_container, newFragment)
                    .commit();
        } else {
            fragment.setProducts(new ArrayList<>(data), cellConfig);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<OrderProduct>> loader) {

    }

    /**
     * Empty marker that reloadOrderDetail posts as a sticky event after refreshing the order.
     */
    public static class OrderCanceledEvent {

    }

    /**
     * Static nested loader that injects its own dependencies in the constructor, so it needs only
     * a context and the order and holds no reference to the fragment.
     */
    public static class OrderAsyncTaskLoader extends SimpleAsyncTaskLoader<List<OrderProduct>> {

        private Order order;

        @Inject
        SortProductByCategoryRootAndOrder.Provider sortProductByCategoryAndOrderProvider;

        @Inject
        OrdersManager ordersManager;

        OrderAsyncTaskLoader(Context context, Order order) {
            super(context);
            DIManagerChronoDrive.getComponent().inject(this);
            this.order = order;
        }

        @Override
        public List<OrderProduct> loadInBackground() {
            // Copied into a new list before sorting, so the collection returned by getProducts is
            // not reordered.
            ArrayList<OrderProduct> data = new ArrayList<>(ordersManager.getProducts(order));

            Collections.sort(data, sortProductByCategoryAndOrderProvider.get());
            return data;
        }
    }
}
