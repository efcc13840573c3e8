/*
 * Stores the parsed order details and then notifies listeners. For each order in the map, OrderDao
 * saves the order and replaces its product rows. After all orders, an ACTION_ORDERS broadcast goes
 * out and the next delegate gets a null success. Errors are passed straight to the next delegate.
 */
package com.lanlevio.edrive.manager.orders.delegates;

import android.content.Context;
import android.content.Intent;

import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.orders.sql.OrderDao;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.List;
import java.util.Map;

public class GetDetailOfOrdersActionDelegate implements ActionDelegate<Map<Order, List<OrderProduct>>> {

    private final ActionDelegate<Void> next;

    private final Context context;

    private final OrderDao orderDao;

    public GetDetailOfOrdersActionDelegate(final ActionDelegate<Void> next, final Context context, final OrderDao orderDao) {
        this.next = next;
        this.context = context;
        this.orderDao = orderDao;
    }


    @Override
    public void onError(final Exception e) {
        next.onError(e);
    }


    @Override
    public void onSuccess(final Map<Order, List<OrderProduct>> listMap) {
        // For each order, the stored product rows are removed before the new list is saved, so a
        // repeated fetch replaces the products rather than adding to them. An empty map skips the
        // loop but still broadcasts and still calls next.
        for (Order order : listMap.keySet()) {

            List<OrderProduct> products = listMap.get(order);

            orderDao.save(order);
            orderDao.removeProducts(order.getIdentifier());
            orderDao.saveProducts(order.getIdentifier(), products);
        }
        // The broadcast is sent only after every order in the map has been written.
        context.sendBroadcast(new Intent(BroadcastAction.ACTION_ORDERS));
        next.onSuccess(null);
    }
}
