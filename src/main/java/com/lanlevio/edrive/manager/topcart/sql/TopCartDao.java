/*
 * Declares the storage operations for top-cart entries: adding, removing and clearing products,
 * checking or listing identifiers, counting rows, and saving cart elements together with their
 * quantities.
 */
package com.lanlevio.edrive.manager.topcart.sql;

import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.Collection;
import java.util.List;

public interface TopCartDao {

    void add(Collection<Product> products);

    boolean contains(String identifier);

    int count();

    List<String> getAll();

    List<String> getProducts(String identifier);

    void remove(Collection<Product> products);

    void removeAll();

    void saveAll(Collection<CartElement> productQuantities);
}
