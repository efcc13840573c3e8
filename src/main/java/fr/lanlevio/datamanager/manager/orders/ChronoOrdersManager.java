/*
 * Adds order cancellation, and lookup of one stored order by id, to the base orders contract.
 */
package fr.lanlevio.datamanager.manager.orders;

import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.utils.ActionDelegate;

public interface ChronoOrdersManager extends OrdersManager {
    void cancelOrderAction(ActionDelegate<Void> listener, Order order);

    Order getOrder(String id);
}
