/*
 * Implements the orders operations on top of an injected OrderDao. It refreshes orders through a
 * chain of two actions and broadcasts ACTION_ORDERS after some removals. Its dependencies are
 * filled in by the DI component inside the constructor, so they are ready as soon as construction
 * returns.
 */
package com.lanlevio.edrive.manager.orders;

import android.content.Context;
import android.content.Intent;

import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.orders.actions.GetDetailOfOrdersAction;
import com.lanlevio.edrive.manager.orders.actions.GetListOfOrdersAction;
import com.lanlevio.edrive.manager.orders.delegates.GetDetailOfOrdersActionDelegate;
import com.lanlevio.edrive.manager.orders.delegates.GetListOfOrdersActionDelegate;
import com.lanlevio.edrive.manager.orders.sql.OrderDao;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class OrdersManagerImpl implements OrdersManager {

    @Inject
    protected Context context;
    @Inject
    OrderDao orderDao;

    @Inject
    Provider<GetListOfOrdersAction> getListOrderProvider;

    @Inject
    protected Provider<GetDetailOfOrdersAction> getDetailOrderProvider;

    public OrdersManagerImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }

    private void notifyWithBroadcast() {
        context.sendBroadcast(new Intent(BroadcastAction.ACTION_ORDERS));
    }

    @Override
    public List<Order> getOrders() {
        // Copies the DAO result so callers can modify the returned list without touching what the
        // DAO handed back.
        return new ArrayList<>(orderDao.getOrders());
    }

    /**
     * Builds the chain from the inside out. The detail delegate wraps the caller's delegate, and
     * the list delegate wraps the detail delegate together with a new detail action. Only then is
     * a new list action run with the list delegate.
     */
    @Override
    public void getOrdersAction(ActionDelegate<Void> actionDelegate) {
        GetDetailOfOrdersActionDelegate getDetailOfOrdersActionDelegate =
                new GetDetailOfOrdersActionDelegate(actionDelegate, context, orderDao);
        GetDetailOfOrdersAction detailAction = getDetailOrderProvider.get();
        GetListOfOrdersActionDelegate getListOfOrdersActionDelegate = new GetListOfOrdersActionDelegate(
                getDetailOfOrdersActionDelegate, this, orderDao, detailAction);
        getListOrderProvider.get().perform(getListOfOrdersActionDelegate);
    }

    @Override
    public Collection<OrderProduct> getProducts(Order from) {
        return orderDao.getProducts(from.getIdentifier());
    }

    @Override
    public void removeAllOrders() {
        orderDao.removeAllOrders();
        notifyWithBroadcast();
    }

    /**
     * Unlike the other two removals, sends no broadcast.
     */
    @Override
    public void removeOrders(List<Order> orders) {
        orderDao.removeOrders(orders);
    }

    @Override
    public void removeOrdersById(List<String> orderIds) {
        orderDao.removeOrdersById(orderIds);
        notifyWithBroadcast();
    }
}
