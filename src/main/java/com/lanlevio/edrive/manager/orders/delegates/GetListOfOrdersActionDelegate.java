/*
 * Handles a successful order-list fetch. It first deletes the orders OrdersManager currently holds
 * from OrderDao. It then starts GetDetailOfOrdersAction for the new list, with next as that
 * action's delegate. If the list is empty, it reports an empty map straight to next. Errors skip
 * all of this and go to next.
 */
package com.lanlevio.edrive.manager.orders.delegates;

import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.orders.actions.GetDetailOfOrdersAction;
import com.lanlevio.edrive.manager.orders.sql.OrderDao;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GetListOfOrdersActionDelegate implements ActionDelegate<List<Order>> {

    private final ActionDelegate<Map<Order, List<OrderProduct>>> next;

    private final OrdersManager ordersManager;

    private final OrderDao orderDao;

    private final GetDetailOfOrdersAction detailOfOrdersAction;


    public GetListOfOrdersActionDelegate(final ActionDelegate<Map<Order, List<OrderProduct>>> next, final OrdersManager ordersManager, final OrderDao orderDao, final GetDetailOfOrdersAction detailOfOrdersAction) {
        this.next = next;
        this.ordersManager = ordersManager;
        this.orderDao = orderDao;
        this.detailOfOrdersAction = detailOfOrdersAction;
    }

    @Override
    public void onError(final Exception e) {
        next.onError(e);
    }


    @Override
    public void onSuccess(final List<Order> orders) {
        // Old orders are removed before any detail request, so even an empty result clears the
        // stored orders.
        List<Order> ordersOld = ordersManager.getOrders();
        orderDao.removeOrders(ordersOld);

        // With no orders there is nothing to fetch details for, but next still gets a success
        // call, with a map that has no entries.
        if (orders.size() > 0) {
            detailOfOrdersAction.perform(next, orders);
        } else {
            next.onSuccess(Collections.<Order, List<OrderProduct>>emptyMap());
        }

    }
}
