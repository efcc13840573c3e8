/*
 * Declares a holder for typed lists, each with its own getter and setter pair. The lists are cart
 * deltas, dialog recipes, dues, favorites, orders, products to add, recipe detail items, shopping
 * lists and substitution products.
 */
package com.lanlevio.chronodrive.globals;

import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.shelves.Product;

import fr.lanlevio.datamanager.manager.dues.Due;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface ParcelableArrayListManager {


	// getters
	Collection<CartDelta> getCartDeltaList ();
	ArrayList<Recipe> getDialogRecipeList ();
	List<Due> getDuesList ();
	/**
	 * Favorites and recipe detail entries use Object elements, so callers must check each
	 * element's type before casting.
	 */
	ArrayList<Object> getFavoriteProductsList ();
	ArrayList<Order> getOrdersList ();
	/**
	 * Products to add, dues and substitution products are declared as List rather than ArrayList,
	 * so any List implementation may be stored.
	 */
	List<Product> getProductsToAddList ();
	ArrayList<Object> getRecipeDetailProductList ();
	ArrayList<ShoppingList> getShoppingListsList ();
	List<Product> getSubstitutionProductsList();

	// setters
	void setCartDeltaList (Collection<CartDelta> list);
	void setDialogRecipeList (ArrayList<Recipe> newList);
	void setDuesList (List<Due> list);
	void setFavoriteProductsList (ArrayList<Object> list);
	void setOrdersList (ArrayList<Order> list);
	void setProductsToAddList (List<Product> list);
	void setRecipeDetailProductList (ArrayList<Object> list);
	void setShoppingListsList (ArrayList<ShoppingList> parcelable);
	void setSubstitutionProductsList (List<Product> list);

}
