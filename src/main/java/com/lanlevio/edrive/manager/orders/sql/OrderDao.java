/*
 * Declares the storage operations for orders and their product lines: reading all orders or one
 * order's products, deleting orders in bulk or by identifier, and saving orders and product lines
 * under an order id.
 */
package com.lanlevio.edrive.manager.orders.sql;

import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;

import java.util.Collection;
import java.util.List;

public interface OrderDao {
    Collection<Order> getOrders();

    Collection<OrderProduct> getProducts(String orderId);

    void removeAllOrders();

    void removeOrders(List<Order> orders);

    void removeOrdersById(List<String> orderIdList);

    void removeProducts(String orderId);

    void save(Order order);

    void saveProduct(String orderId, OrderProduct product);

    void saveProducts(String orderId, List<OrderProduct> products);
}
