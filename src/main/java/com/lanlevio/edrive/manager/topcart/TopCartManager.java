/*
 * Contract for the top cart: it keeps stored top-cart products, refreshes them through an
 * asynchronous action, and tracks which cug identifiers own which lvd identifiers, in a current
 * mapping and in a separate "All" mapping used by the methods with that suffix.
 */
package com.lanlevio.edrive.manager.topcart;

import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.Collection;
import java.util.List;

public interface TopCartManager {
    void addCug(String cug);

    void addCugAll(String cug);

    void addLvd(String identifier, String lvd);

    void addLvdAll(String parentIdentifier, String lvd);

    void clearCugsAndLvd();

    void getAction(ActionDelegate<Void> delegate);

    List<String> getLvdList(String cug);

    String getLvdParent(String lvd);

    int getNbProductsOfTopCart();

    Collection<Object> getProducts();

    boolean isInTopCart(String cug);

    boolean isLvd(String identifier);

    boolean isLvdAll(String identifier);

    void removeAllProducts();

    void removeCug(String cug);

    void removeLvd(String lvd);

    void removeProducts(Collection<Product> products);
}
