package com.lanlevio.edrive.manager.orders;

import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.Collection;
import java.util.List;

public interface OrdersManager {

    /**
     * Loads the order list and then its details. actionDelegate is wrapped by the detail step's
     * delegate.
     */
    void getOrdersAction(ActionDelegate<Void> actionDelegate);

    /**
     * Récupère les commandes de l'utilisateur depuis la base locale.
     *
     * @return la liste des commandes de l'utilisateur
     */
    List<Order> getOrders();

    Collection<OrderProduct> getProducts(Order order);

    void removeAllOrders();

    void removeOrders(List<Order> orders);

    void removeOrdersById(List<String> orderIds);
}
