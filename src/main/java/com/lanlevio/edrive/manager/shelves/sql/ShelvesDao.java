/*
 * Declares the shelf data-access operations: looking up and navigating categories, looking up
 * products by id or category, recording and querying stock-outs keyed by product cug, and fetching
 * cell icons and product pictos.
 */
package com.lanlevio.edrive.manager.shelves.sql;

import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface ShelvesDao {

	public Category getCategory(String categoryId);

	public Map<String, Category> getCategories(Collection<String> categoryIds);

	public List<Category> getSubCategories(String categoryId);

	public Category getParent(String categoryId);

	public boolean hasProductsInShop(String categoryId);

	public List<String> getProductsByCategory(String categoryId);

	/**
	 * Elements come back as plain Objects, so callers must cast them to whatever type the
	 * implementation returns.
	 */
	public List<Object> getProducts(List<String> productIds, boolean onlyInShop);

	public boolean hasSubCategories(String categoryId);

	public List<Object> getLvdSelection(int lvdId);

	/**
	 * Takes the same cug-to-quantity map shape that StockOutParser.parse returns, so parsed
	 * stock-outs can be passed straight in.
	 */
	void addAllStockOut(Map<String, Integer> stockOuts);

	public List<String> getCategoriesByProduct(String productId);

	public boolean isStockOut(String productCug);
	
	public int getQuantityStockOut(String productCug);

	public Product getProduct(String productCug);
	
	public String getCellIconsAsJsonForID(String cellId);

	public List<String> getProductPictos(String productCug);

}
