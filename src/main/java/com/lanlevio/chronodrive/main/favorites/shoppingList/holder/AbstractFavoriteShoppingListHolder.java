package com.lanlevio.chronodrive.main.favorites.shoppingList.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.chronodrive.R;
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.ui.Holder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holder used to display favorite shopping list in grid or list view (in <AbsListView>)
 */
public abstract class AbstractFavoriteShoppingListHolder implements Holder<ShoppingList> {

    // Broadcast send when a shopping list should be deleted
    public final static String BROADCAST_DELETE_SHOPPING_LIST = "BROADCAST_DELETE_SHOPPING_LIST";

    // Extra key used to pass the shopping list in the intent
    public final static String EXTRA_SHOPPING_LIST = "EXTRA_SHOPPING_LIST";

    // ____________________
    // DI

    @Inject
    ListsManager listsManager;

    @Inject
    CartManager cartManager;

    @Inject
    LocalBroadcastManager localBroadcastManager;

    /**
     * Used to build the popup menu and, in subclasses, to read strings and drawables.
     */
    protected Context context;

    public AbstractFavoriteShoppingListHolder(Context context) {
        this.context = context;
    }

    /**
     * Getter: get Overflow menu
     *
     * @return ImageView
     */
    public abstract ImageView getIvOverflowMenu();

    /**
     * Get a view
     *
     * @param layoutInflater Inflater to inflate the view used
     * @param view           View into the inflater must be inflate (generally, cell container <android.view.ViewGroup>)
     * @param content        Content use to fill the holder
     * @return View
     */
    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup view, ShoppingList content) {
        // The base version inflates nothing and returns null. Subclasses call it and then inflate
        // their own cell.
        return null;
    }

    /**
     * Setter: fill the holder with the content
     *
     * @param shoppingList Content use to fill the holder
     */
    @Override
    public void setContent(final ShoppingList shoppingList) {

        // ____________________
        // Overflow menu

        // Show the popup menu when the overflow is clicked
        getIvOverflowMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is rebuilt on every click, so its options follow the list's products at
                // the time of that click.
                final PopupMenu popup = new PopupMenu(context, v);
                popup.getMenuInflater().inflate(R.menu.favorite_shopping_list_menu, popup.getMenu());

                // ____________________
                // Check is there data in the list

                // Get products of the list
                final List<Product> productList = new ArrayList<>(listsManager.getProductsOfList(shoppingList));

                // Manage the options
                boolean isProductInList = !productList.isEmpty();
                // "Add all" is hidden when the list has no products. The product snapshot is taken
                // when the menu opens, not when an item is chosen.
                popup.getMenu().findItem(R.id.menu_add_all).setVisible(isProductInList);


                // ____________________
                // Popup menu action

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // Adds the snapshot taken when the menu opened, then saves the cart
                            // both locally and remotely.
                            case R.id.menu_add_all:

                                // Get the cart
                                final Cart cart = cartManager.getCart();

                                // add products in the cart
                                cart.addProducts(productList);

                                // save changes on Cart
                                cartManager.saveCartLocalAndRemote(cart);
                                return true;

                            // The list is not deleted here. It is sent in a local broadcast under
                            // EXTRA_SHOPPING_LIST for whichever receiver listens for
                            // BROADCAST_DELETE_SHOPPING_LIST.
                            case R.id.menu_delete:

                                // Notify the fragment info will be send and init it
                                Intent intent = new Intent(BROADCAST_DELETE_SHOPPING_LIST);

                                // add the data
                                intent.putExtra(EXTRA_SHOPPING_LIST, shoppingList);

                                // Call broadcast
                                localBroadcastManager.sendBroadcast(intent);
                                return true;
                            // Returning false leaves unknown item ids to other handlers.
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
    }
}
