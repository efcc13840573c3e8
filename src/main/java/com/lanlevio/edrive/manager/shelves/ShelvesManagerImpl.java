/*
 * Serves shelf data (categories, products, stock-outs and a saved shelf category) by sending
 * queries to ShelvesDao, then passing product results through SegmentationPromoMngr so segmented
 * variants can replace base products. Category trees are walked recursively, going down only
 * through categories not flagged as having products, and results are gathered in insertion-ordered
 * sets that drop duplicates. Stock-out data arrives asynchronously: getStockOutAction runs a
 * StockoutAction, and its result is saved through the DAO before the caller's delegate hears of
 * success. The chosen shelf category is kept as JSON in a private SharedPreferences file.
 */
package com.lanlevio.edrive.manager.shelves;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.collect.Collections2;
import com.google.common.collect.Multimap;
import com.google.common.collect.TreeMultimap;
import com.google.gson.Gson;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;
import com.lanlevio.edrive.manager.shelves.comparators.CategoryComparator;
import com.lanlevio.edrive.manager.shelves.comparators.ProductComparator;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Logger;
import com.lanlevio.edrive.utils.ProductUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class ShelvesManagerImpl implements ShelvesManager {

  /**
   * Name of the private SharedPreferences file that holds the saved shelf category;
   * PREF_SHELVE_RAYON is the key inside it.
   */
  protected static final String PREF_SHELVE = "PREF_SHELVE";
  protected static final String PREF_SHELVE_RAYON = "PREF_SHELVE_RAYON";
  protected static final String TAG = "ShelvesManager";

  @Inject protected ShelvesDao shelvesDao;
  @Inject protected SegmentationPromoMngr segmentationPromoMngr;
  @Inject Provider<StockoutAction> stockOutProvider;

  /**
   * Used only to open the SharedPreferences file for the saved shelf category.
   */
  protected Context context;

  public ShelvesManagerImpl(Context context) {
    // Fills shelvesDao, segmentationPromoMngr and stockOutProvider; the other methods read these
    // fields, so they are null until this call returns.
    DIManagerEDrive.getComponent().inject(this);
    this.context = context;
  }

  @Override
  public List<Category> getSubCategories(Category category) {
    return shelvesDao.getSubCategories(category.getIdentifier());
  }

  @Override
  public List<String> getProductPictos(String productId) {
    return shelvesDao.getProductPictos(productId);
  }

  @Override
  public Object getProduct(String cugCip, boolean forceDefault) {
    Product product = shelvesDao.getProduct(cugCip);

    return segmentationPromoMngr.replaceWithSegmentationProductIfExists(product);
  }

  @Override
  public List<Object> getProducts(List<String> cugCips, boolean forceDefault,
      boolean replaceWithSegmentedProduct) {
    List<Object> products;
    // Lists of up to 999 ids go to the DAO in one query; a list of 1000 or more is split by the
    // loop below.
    if (cugCips.size() < 1000) {
      products = shelvesDao.getProducts(cugCips, forceDefault);
      return segmentationPromoMngr.replaceWithSegmentationProductsIfExist(products);
    }

    // Large lists are queried in batches of 999 identifiers
    int i = 0;
    products = new ArrayList<>();
    while (i < cugCips.size()) {
      // The start index is read before i += 999 runs, because Java evaluates arguments left to
      // right, so each slice is [i, i+999) capped at the list size; for 2500 ids the slices are
      // 0-999, 999-1998 and 1998-2500. subList is a view, so cugCips must not change while the
      // loop runs.
      List<String> subCgus = cugCips.subList(i, Math.min(i += 999, cugCips.size()));
      List<Object> subQuery = shelvesDao.getProducts(subCgus, forceDefault);
      products.addAll(segmentationPromoMngr.replaceWithSegmentationProductsIfExist(subQuery));
    }
    return products;
  }

  @Override public List<Object> getProducts(List<String> cugCips) {
    return getProducts(cugCips, false, true);
  }

  @Override public List<Product> getProductsOrdered(List<String> orderedProductList,
      boolean getPromo, boolean forceDefault) {

    // Runs on the caller's own list before the query, so any change it makes is seen by both the
    // query and the reordering below.
    ProductUtils.filterUniqueCugsOrdered(orderedProductList);

    List<Object> unordered = this.getProducts(orderedProductList, getPromo, forceDefault);
    List<Product> ordered = new ArrayList<>();
    // Each result is cast to Product, so any other object returned by the segmentation replacement
    // would throw ClassCastException here.
    for (Object o : unordered) {
      ordered.add((Product) o);
    }
    unordered.clear();
    ProductUtils.arrangeProductsToMatchCugOrder(ordered, orderedProductList);
    return ordered;
  }

  @Override public List<Product> getProductsOrdered(List<String> orderedCugCips) {
    return getProductsOrdered(orderedCugCips, false, true);
  }

  @Override
  public List<Category> getCategoriesByProduct(String productId) {
    List<Category> categories = new ArrayList<>();
    List<String> categoryId = shelvesDao.getCategoriesByProduct(productId);
    // Resolves each id with its own getCategory query, so the list follows the DAO's id order at
    // the cost of one query per category.
    for (String id : categoryId) {
      categories.add(getCategory(id));
    }
    return categories;
  }

  @Override
  public Category getCategory(String categoryId) {
    return shelvesDao.getCategory(categoryId);
  }

  @Override
  public Category getParent(Category category) {
    return shelvesDao.getParent(category.getIdentifier());
  }

  @Override
  public Collection<Object> getProductsByCategory(Category category) {
    // Fetches the category's product ids, then loads them through getProducts so that segmented
    // replacements apply.
    return getProducts(shelvesDao.getProductsByCategory(category.getIdentifier()));
  }

  @Override
  public void getStockOutAction(ActionDelegate<Void> delegate) {
    // An action is taken from the provider on each call; StockoutAction keeps the delegate in a
    // field while its request is pending.
    StockoutAction stockoutAction = stockOutProvider.get();
    stockoutAction.perform(new StockOutActionDelegate(delegate));
  }

  @Override
  public Category getPrefRayonCategory() {
    Gson gson = new Gson();
    SharedPreferences sharedPreferences =
        context.getSharedPreferences(PREF_SHELVE, Context.MODE_PRIVATE);
    // Rebuilds a Category with Gson from the JSON written by putPrefRayonCategory.
    return gson.fromJson(sharedPreferences.getString(PREF_SHELVE_RAYON, ""),
        Category.class);
  }

  @Override
  public void clearPrefRayonCategory() {
    SharedPreferences sharedPreferences =
        context.getSharedPreferences(PREF_SHELVE, Context.MODE_PRIVATE);
    // apply() commits the removal asynchronously, without blocking the caller.
    sharedPreferences.edit().remove(PREF_SHELVE_RAYON).apply();
  }

  @Override
  public void putPrefRayonCategory(Category category) {
    Gson gson = new Gson();
    SharedPreferences sharedPreferences =
        context.getSharedPreferences(PREF_SHELVE, Context.MODE_PRIVATE);
    sharedPreferences.edit().putString(PREF_SHELVE_RAYON, gson.toJson(category)).apply();
  }

  @Override
  public int getQuantityStockOut(String productId) {
    return shelvesDao.getQuantityStockOut(productId);
  }

  @Override
  public boolean isStockOut(Product product) {
    return shelvesDao.isStockOut(product.getIdentifier());
  }

  @Override
  public void addStockOutProducts(Map<String, Integer> outStockProducts) {
    shelvesDao.addAllStockOut(outStockProducts);
  }

  @Override
  public <P extends Product> Multimap<Category, P> orderByCategory(Collection<P> products) {
    // TreeMultimap sorts keys with CategoryComparator and each key's products with
    // ProductComparator; products that ProductComparator ranks equal under one category are kept
    // only once.
    Multimap<Category, P> productsByCategory =
        TreeMultimap.create(new CategoryComparator(), new ProductComparator());

    // Collections2.transform gives a lazy view of the category ids, so all categories are fetched
    // in a single DAO call rather than one call per product.
    Map<String, Category> categories = shelvesDao.getCategories(Collections2.transform(
        products,
        input -> input.getCategoryIdentifier()));

    for (P product : products) {
      Category category = categories.get(product.getCategoryIdentifier());
      // A product whose category id is absent from the DAO result is logged and left out of the
      // map, and grouping carries on with the rest.
      if (category == null) {
        Logger.e(TAG, "unable to get category for product " + product);
        continue;
      }
      productsByCategory.put(category, product);
    }
    return productsByCategory;
  }

  @Override
  public boolean hasProducts(String categoryId) {
    // Loads the full list of product ids just to test whether it is empty.
    return !shelvesDao.getProductsByCategory(categoryId).isEmpty();
  }

  @Override
  public Collection<Object> getAllProductOfSubCategories(Category category) {
    // The LinkedHashSet drops any product reached through more than one subcategory and keeps the
    // order in which products were found.
    LinkedHashSet<Object> products = new LinkedHashSet<>();
    recursiveProductForCategoryId(products, category);
    return products;
  }

  @Override
  public int getProductQuantityForCategoryId(Category parentRayon) {
    LinkedHashSet<String> products = new LinkedHashSet<>();
    // Counts distinct product ids only, without loading product objects or applying segmentation.
    recursiveProductQuantityForCategoryId(products, parentRayon);
    return products.size();
  }

  @Override
  public boolean productBelongsToCategory(Product product, Category category) {
    Category productCategory = this.getCategory(product.getCategoryIdentifier());
    if (productCategory == null) {
      // A product whose category cannot be found is treated as belonging to the catch-all
      // other-products category, so a check against that category matches it.
      productCategory = Category.getOtherProductsCategory();
    }
    return productCategory.equals(category);
  }

  private void recursiveProductForCategoryId(LinkedHashSet<Object> products, Category category) {
    // A category flagged as having products acts as a leaf: its products are taken and any
    // subcategories are not visited. Otherwise the recursion enters every child, and a category
    // with neither products nor children adds nothing.
    if (category.isHasProducts()) {
      products.addAll(getProductsByCategory(category));
    } else {
      for (Category child : getSubCategories(category)) {
        recursiveProductForCategoryId(products, child);
      }
    }
  }

  private void recursiveProductQuantityForCategoryId(LinkedHashSet<String> products,
      Category category) {
    if (category.isHasProducts()) {
      products.addAll(shelvesDao.getProductsByCategory(category.getIdentifier()));
    } else {
      for (Category child : getSubCategories(category)) {
        recursiveProductQuantityForCategoryId(products, child);
      }
    }
  }

  /**
   * Adapts the StockoutAction result to the caller's Void delegate and stores the stock-out map
   * along the way.
   */
  private class StockOutActionDelegate implements ActionDelegate<Map<String, Integer>> {

    private final ActionDelegate<Void> next;

    /**
     * Create a new action delegate
     * @param next next action delegate to call
     */
    StockOutActionDelegate(ActionDelegate<Void> next) {
      this.next = next;
    }

    @Override
    public void onError(Exception e) {
      next.onError(e);
    }

    @Override
    public void onSuccess(Map<String, Integer> outStockProducts) {
      // Saves first, so that by the time the caller hears of success the stock-out quantities are
      // already in the DAO.
      addStockOutProducts(outStockProducts);
      next.onSuccess(null);
    }
  }
}
