/*
 * Declares local storage operations for shopping lists and for the product entries linked to each
 * list by its identifier, with products addressed by cug.
 */
package com.lanlevio.edrive.manager.lists.sql;

import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.lists.ShoppingList;

import java.util.Collection;
import java.util.List;

public interface ListsDao {
    /**
     * Returns whether a product entry with this cug exists under the given list.
     */
    boolean checkProduct(String shoppingId, String cug);

    List<ShoppingList> getAll();

    List<ShoppingList> getAllOrderedByOrder();

    List<String> getCugs(String listId);

    void removeAll();

    void removeAll(Collection<ShoppingList> shoppingLists);

    void removeAllProducts(String listId);

    /**
     * Deletes a single product entry, matched on both list id and cug.
     */
    void removeProduct(String listId, String cug);
    void save(ShoppingList shoppingList);

    void saveProduct(String listId, int ordre, String cug, int quantity);

    void saveProduct(String listId, CartElement cartElement);

    void saveProducts(String listId, List<CartElement> cartElements);
}
