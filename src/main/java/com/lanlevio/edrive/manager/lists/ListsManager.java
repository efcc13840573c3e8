/*
 * Declares shopping list operations: synchronous reads of the stored lists and of a list's
 * products, a synchronous removal of all lists, and asynchronous save, delete, add, remove and
 * refresh operations. Each asynchronous operation reports its outcome to an ActionDelegate through
 * onSuccess or onError.
 */
package com.lanlevio.edrive.manager.lists;

import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.Collection;
import java.util.List;

public interface ListsManager {

    List<ShoppingList> getLists();

    List<ShoppingList> getListsOrderedByOrder();

    void saveAsListAction(ActionDelegate<ShoppingList> delegate,
                          String name,
                          List<Product> products);

    void deletesListAction(ActionDelegate<Void> delegate,
                           Collection<ShoppingList> lists);

    // Convenient call for #getProductsOfList(list).size()
    int getProductsNumberOfList(ShoppingList list);

    Collection<Product> getProductsOfList(ShoppingList list);

    void removeAllLists();

    /**
     * The delegate receives the lists that were fetched and stored during this refresh.
     */
    void updateLists(ActionDelegate<Collection<ShoppingList>> delegate);

    void addInList(ActionDelegate<ShoppingList> delegate,
                          ShoppingList list, List<Product> products);

    void removeFromList(ActionDelegate<ShoppingList> delegate,
                       ShoppingList list, List<Product> products);

}
