/*
 * Keeps each list in a plain field. Every getter returns the stored reference and every setter
 * replaces it without copying, so callers share the same list object and see each other's changes.
 * Cart deltas start as null until they are set. Every other list starts as an empty ArrayList.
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

public class ParcelableArrayListManagerImpl implements ParcelableArrayListManager {
	
	/**
	 * Left null until setCartDeltaList is called, so getCartDeltaList returns null before then.
	 */
	private Collection<CartDelta> cartDeltaList;
	private List<Due> duesList = new ArrayList<>();
	private ArrayList<Object> favoriteProductsList = new ArrayList<>();
	private ArrayList<ShoppingList> shoppingListsList = new ArrayList<>();
	private List<Product> productsToAddList = new ArrayList<>();
	private ArrayList<Order> ordersList = new ArrayList<>();
	private ArrayList<Object> recipeDetailProductList = new ArrayList<>();
	private ArrayList<Recipe> dialogRecipeList = new ArrayList<>();
	/**
	 * Package-private rather than private, so classes in this package can read or replace it
	 * without the accessors.
	 */
	List<Product> substitutionProductsList = new ArrayList<>();



	@Override
	public Collection<CartDelta> getCartDeltaList () {
		// May return null if no collection has been set yet.
		return cartDeltaList;
	}

	@Override
	public ArrayList<Recipe> getDialogRecipeList () {
		return dialogRecipeList;
	}

	@Override
	public List<Due> getDuesList() {
		return duesList;
	}

	@Override
	public ArrayList<Object> getFavoriteProductsList () {
		return favoriteProductsList;
	}

	@Override
	public ArrayList<Order> getOrdersList() {
		return ordersList;
	}

	@Override
	public List<Product> getProductsToAddList() {
		return productsToAddList;
	}

	@Override
	public ArrayList<Object> getRecipeDetailProductList () {
		return recipeDetailProductList;
	}

	@Override
	public ArrayList<ShoppingList> getShoppingListsList() {
		return shoppingListsList;
	}

	@Override
	public List<Product> getSubstitutionProductsList () {
		return substitutionProductsList;
	}

	@Override
	public void setCartDeltaList (Collection<CartDelta> list) {
		this.cartDeltaList = list;
	}

	@Override
	public void setDialogRecipeList (ArrayList<Recipe> newList) {
		dialogRecipeList = newList;
	}

	@Override
	public void setDuesList(List<Due> parcelable) {
		// Stores the passed list itself, which may be null. Later changes the caller makes to that
		// list show through getDuesList, and the same holds for every setter here.
		duesList = parcelable;
	}

	@Override
	public void setFavoriteProductsList (ArrayList<Object> list) {
		favoriteProductsList = list;
	}

	@Override
	public void setOrdersList(ArrayList<Order> parcelable) {
		ordersList = parcelable;
	}

	@Override
	public void setProductsToAddList(List<Product> parcelable) {
		productsToAddList = parcelable;
	}

	@Override
	public void setRecipeDetailProductList (ArrayList<Object> list) {
		recipeDetailProductList = list;
	}

	@Override
	public void setShoppingListsList(ArrayList<ShoppingList> parcelable) {
		shoppingListsList = parcelable;
	}

	@Override
	public void setSubstitutionProductsList (List<Product> list) {
		substitutionProductsList = list;
	}
}
