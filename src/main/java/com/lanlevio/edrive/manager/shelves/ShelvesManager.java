/*
 * Declares the shelf catalogue operations the app relies on: looking up categories with their
 * parents and subcategories, fetching products by identifier or category, tracking stock-out
 * quantities, and storing a preferred shelf category. orderByCategory groups products into a Guava
 * Multimap, so one category key can hold several products, and its type parameter keeps the
 * caller's Product subtype.
 */
package com.lanlevio.edrive.manager.shelves;

import com.google.common.collect.Multimap;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface ShelvesManager {

    void addStockOutProducts(Map<String, Integer> stock);

    void clearPrefRayonCategory();

    Collection<Object> getAllProductOfSubCategories(Category category);

    List<Category> getCategoriesByProduct(String identifier);

    Category getCategory(String categoryId);

    Category getParent(Category category);

    Category getPrefRayonCategory();

    /**
     * Returns Object rather than Product, so callers must cast the result.
     */
    Object getProduct(String identifier, boolean isLocal);

    List<String> getProductPictos(String pictosId);

    int getProductQuantityForCategoryId(Category ids);

    List<Object> getProducts(List<String> identifiers);

    List<Object> getProducts(List<String> identifiers, boolean isLocal, boolean isOnlyInStock);

    Collection<Object> getProductsByCategory(Category category);

    List<Product> getProductsOrdered(List<String> identifiers);

    List<Product> getProductsOrdered(List<String> identifiers, boolean isLocal, boolean isOnlyInStock);

    int getQuantityStockOut(String identifier);

    void getStockOutAction(ActionDelegate<Void> actionDelegate);

    List<Category> getSubCategories(Category category);

    boolean hasProducts(String identifier);

    boolean isStockOut(Product product);

    <P extends Product> Multimap<Category, P> orderByCategory(Collection<P> products);

    boolean productBelongsToCategory(Product product, Category category);

    void putPrefRayonCategory(Category idCategoryPref);
}
