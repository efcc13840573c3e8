/*
 * Filters and sorts a product list grouped by key, where keys are Category, Monetisation or
 * ZoneReco objects and values are item lists. filter() runs the whole pipeline. It turns the
 * selected filters into a list of categories and keeps the matching map entries. It then adds DLC
 * products that belong to those categories and merges in favourites when a favourite filter is on.
 * Finally it drops empty groups and sorts both items and categories. The isFavouriteFilterChecked
 * field is written by obtainFilteringCategories and read by the favourite helpers, so it must be
 * computed early in each call, and concurrent calls on one instance would share it.
 */
package com.lanlevio.chronodrive.main.product;

import android.util.Pair;

import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.product.filter.model.DlcFilter;
import com.lanlevio.chronodrive.main.product.filter.model.FavoriteFilter;
import com.lanlevio.chronodrive.main.product.filter.model.Filter;
import com.lanlevio.chronodrive.main.product.filter.model.Sorter;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.zonereco.ZoneReco;
import com.lanlevio.edrive.utils.ListUtils;
import com.lanlevio.edrive.utils.NullUtil;
import com.lanlevio.edrive.utils.ProductUtils;

import fr.lanlevio.datamanager.manager.monetisation.model.Monetisation;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortCategoriesByOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FilterInListManager {

    // Filter
    public static final String TYPE_FILTER = "FILTER";
    /**
     * TYPE_SORT, ARG_TYPE and ARG_ALL_FILTERS are not read in this class; isFilterType only checks
     * against TYPE_FILTER.
     */
    public static final String TYPE_SORT = "SORT";
    public static final String ARG_TYPE = "TYPE";
    public static final String ARG_ALL_FILTERS = "ALL_FILTERS";

    /**
     * Supplies the comparator that sortCategories uses for the final category order.
     */
    @Inject
    SortCategoriesByOrder.Provider sortCategoriesByOrderProvider;

    /**
     * Written only by obtainFilteringCategories, so it always reflects the filters of the most
     * recent filter() call.
     */
    private boolean isFavouriteFilterChecked;
    @Inject
    ChronoShelvesManager mShelvesManager;

    public FilterInListManager() {
        // Injection runs here, so both injected fields are set before any other method can use
        // them.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    /**
     * Looks through the DLC entry of the full source map. It collects each Product whose category
     * identifier equals the identifier of a Category in the filtering list. A product is added
     * once for each matching category. Non-Product items and categories with a null identifier are
     * skipped.
     */
    private Map<Object, List<Object>> addDlcProductsForFilters(List<Object> filteringCategories, Map<Object,
            List<Object>> dlcProductsMap) {
        List<Object> dlcProducts = new ArrayList<>();

        if (dlcProductsMap.containsKey(Category.getDlcCategory())) {
            for (Object object : dlcProductsMap.get(Category.getDlcCategory())) {
                for (Object filteringCategory : filteringCategories) {
                    if (filteringCategory instanceof Category) {
                        Category category = (Category) filteringCategory;
                        if (category.getIdentifier() != null) {
                            if (object instanceof Product) {
                                Product product = (Product) object;
                                if (category.getIdentifier().equals(product.getCategoryIdentifier())) {
                                    dlcProducts.add(object);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Returns a new single-entry map keyed by the DLC category, or null when nothing matched
        // so filter() can skip the DLC entry entirely.
        if (!dlcProducts.isEmpty()) {
            Map<Object, List<Object>> dlcProductsMapForFiltering = new HashMap<>();
            dlcProductsMapForFiltering.put(Category.getDlcCategory(), dlcProducts);
            return dlcProductsMapForFiltering;
        }

        return null;
    }

    private void addFavouriteCategories(List<Object> categories,
                                        Map<Object, List<Object>> resultMap) {
        if (isFavouriteFilterChecked) {
            for (Map.Entry<Object, List<Object>> object : resultMap.entrySet()) {
                // Add the categories if they were not added before.
                if (!categories.contains(object.getKey())) {
                    categories.add(object.getKey());
                }
            }
        }
    }

    /**
     * Adds the favourites of each category that is not yet in the result map and returns true if
     * any were added. Monetisation and ZoneReco keys are matched by equality.
     */
    private boolean addFavouriteProducts(Map<Object,
            List<Object>> resultMap, Map<Object, List<Object>> favoriteProductMap) {
        boolean isFavouriteAdded = false;
        if (isFavouriteFilterChecked) {
            // Favourites come from the unfiltered source map. A category the filters excluded can
            // therefore still appear, holding only its favourite items.
            for (Map.Entry<Object, List<Object>> favouriteCategoryObject : getFavouriteProductMap
                    (favoriteProductMap)
                    .entrySet()) {
                // Check if the category of the favourite item
                // was added to the result map
                boolean categoryExists = false;
                for (Map.Entry<Object, List<Object>> productCategoryObject : resultMap.entrySet()) {
                    Object resultKey = productCategoryObject.getKey();
                    Object favouriteKey = favouriteCategoryObject.getKey();
                    // Two Category keys count as equal when their identifiers or their split
                    // identifiers match. This stops a second favourite group being added next to
                    // an equivalent category.
                    if (resultKey instanceof Category && favouriteKey instanceof Category
                            ? categoriesAreTheSame((Category) resultKey, (Category) favouriteKey)
                            : resultKey.equals(favouriteKey)) {
                        // The category of the favourite item
                        // was added to the result list before
                        categoryExists = true;
                        break;
                    }
                }

                // Only missing keys get a favourite group. A key already in the result keeps its
                // full, unfiltered list.
                if (!categoryExists) {
                    resultMap.put(favouriteCategoryObject.getKey(),
                            favouriteCategoryObject.getValue());
                    isFavouriteAdded = true;
                }
            }
        }

        return isFavouriteAdded;
    }

    /**
     * True if either the identifiers or the split identifiers are equal. The first category's
     * identifier and split identifier must be non-null or equals throws.
     */
    private boolean categoriesAreTheSame(Category category, Category categoryToCompare) {
        return category.getIdentifier().equals(categoryToCompare.getIdentifier())
                || category.getSplitIdentifier().equals(categoryToCompare.getSplitIdentifier());
    }

    /**
     * Keeps each product whose category identifier equals a filtering category's identifier, in
     * input order and once per match. A product with a null category identifier throws.
     */
    private List<Product> filterDlcProductsByFilteringCategories(List<Product> dlcProductsMap,
                                                                 List<Category> filteringCategories) {
        List<Product> filteredDlcProducts = new LinkedList<>();

        for (Product product : dlcProductsMap) {
            for (Category category : filteringCategories) {
                if (product.getCategoryIdentifier().equals(category.getIdentifier())) {
                    filteredDlcProducts.add(product);
                }
            }
        }

        return filteredDlcProducts;

    }

    /**
     * Every element of categories must be a Category. Example: categories [A, B] and productsMap
     * {M: [m], A2: [a], C: [c]}, where M is a Monetisation and A2 matches A, give {M: [m], A2:
     * [a]}. M is put again on the B pass but keeps its first position, and C is dropped. An empty
     * categories list gives an empty map, so even Monetisation and ZoneReco entries are dropped.
     */
    private Map<Object, List<Object>> filterMap(Map<Object, List<Object>> productsMap,
                                                List<Object> categories) {

        Map<Object, List<Object>> resultMap = new LinkedHashMap<>();

        for (Object category : categories) {
            for (Map.Entry<Object, List<Object>> categoryObjectEntry : productsMap.entrySet()) {
                Object item;
                // Monetisation and ZoneReco entries pass on every category pass, whatever the
                // category.
                if (categoryObjectEntry.getKey() instanceof Monetisation || categoryObjectEntry.getKey
                        () instanceof ZoneReco) {
                    item = categoryObjectEntry.getKey();
                } else {
                    Category categoryKey = (Category) categoryObjectEntry.getKey();
                    if (categoriesAreTheSame((Category) category, categoryKey)) {
                        item = categoryKey;
                    } else
                        continue;
                }
                // The result is a LinkedHashMap, so a key put again keeps the position of its
                // first insertion.
                resultMap.put(item, categoryObjectEntry.getValue());
            }
        }
        return resultMap;
    }

    private boolean filterMatchesCategory(Filter filter, Category category) {
        // A temporary Category is built from the filter's id so its split identifier can be
        // compared. The candidate's identifier was already rewritten to split form by
        // getCategoryForFilter, so both sides use the same form.
        Category catFromSelectedFilter = new Category(filter.getCatId());
        return catFromSelectedFilter.getSplitIdentifier().equals(category.getIdentifier());
    }

    /**
     * Resolves each filter's category through the shelves manager, in the order of allFilters.
     */
    private List<Category> getCategoryForFilter(List<Filter> allFilters) {
        List<Category> categories = new LinkedList<>();

        for (Filter filter : allFilters) {
            Category category = mShelvesManager.getCategory(filter.getCatId());
            // Replaces the looked-up category's identifier with its split identifier.
            // filterMatchesCategory compares against this rewritten value.
            category.setIdentifier(category.getSplitIdentifier());
            categories.add(category);
        }

        return categories;
    }

    /**
     * Collects keys whose lists are empty, in map iteration order. A null list would throw.
     */
    private List<Object> getEmptyCategories(Map<Object, List<Object>> filteredMap) {
        List<Object> emptyCategories = new LinkedList<>();
        for (Map.Entry<Object, List<Object>> map : filteredMap.entrySet()) {
            if (map.getValue().isEmpty()) {
                emptyCategories.add(map.getKey());
            }
        }
        return emptyCategories;
    }

    /**
     * Returns a new map holding, for each key, a new list of the items
     * ProductUtils.filterFavourite keeps. Keys with no favourites are left out, and the map is
     * empty while the favourite flag is off.
     */
    private Map<Object, List<Object>> getFavouriteProductMap(Map<Object, List<Object>> productsMap) {
        Map<Object, List<Object>> favouriteProducts = new LinkedHashMap<>();
        if (isFavouriteFilterChecked) {
            for (Map.Entry<Object, List<Object>> productsFromCategory : productsMap.entrySet()) {
                // filterFavourite is given a copy of each group's list rather than the map's own
                // list.
                List<Object> list = new LinkedList<>(productsFromCategory.getValue());
                List<Object> linkedList = new LinkedList<>(ProductUtils.filterFavourite(list));

                if (!linkedList.isEmpty()) {
                    favouriteProducts.put(productsFromCategory.getKey(), linkedList);
                }
            }
        }
        return favouriteProducts;
    }

    /**
     * Returns a new list in every case, never null. It holds the matches from
     * filterDlcProductsByFilteringCategories only when the input passes the NullUtil check.
     */
    private List<Product> getFilteredDLCProducts(List<Product> dlcProductsMap,
                                                 List<Category> filteringCategories) {
        List<Product> filteredDLCItems = new LinkedList<>();
        if (!NullUtil.isNullOrEmpty(dlcProductsMap)) {
            filteredDLCItems.addAll(filterDlcProductsByFilteringCategories(dlcProductsMap, filteringCategories));
        }
        return filteredDLCItems;
    }

    /**
     * Calls equals on type, so a null type throws NullPointerException. Any other value, TYPE_SORT
     * included, gives false.
     */
    public static boolean isFilterType(String type) {
        return type.equals(TYPE_FILTER);
    }

    /**
     * Maps the selected filters to categories in selection order. A FavoriteFilter only raises the
     * flag, and a DlcFilter adds the DLC category. Any other filter adds the first candidate it
     * matches, or nothing if none match. A filter selected twice adds its category twice.
     */
    private List<Object> obtainFilteringCategories(List<Filter> selectedFilters,
                                                   List<Category> firstLevelFiltersForCat) {
        List<Object> categories = new LinkedList<>();
        // Reset first so a favourite selection from an earlier call does not carry over.
        isFavouriteFilterChecked = false;

        for (Filter filter : selectedFilters) {
            if (filter instanceof FavoriteFilter) {
                isFavouriteFilterChecked = true;
            } else if (filter instanceof DlcFilter) {
                // Add the DLC category
                categories.add(Category.getDlcCategory());
            } else {
                for (Category category : firstLevelFiltersForCat) {
                    if (filterMatchesCategory(filter, category)) {
                        categories.add(category);
                        break;
                    }
                }
            }
        }

        return categories;
    }

    /**
     * Removes empty groups from both the map and the category list, so the two stay in step.
     */
    private void  removeEmptyCategories(List<Object> filteringCategories, Map<Object,
            List<Object>> resultMap) {
        List<Object> emptyCategories = getEmptyCategories(resultMap);

        ListUtils.removeKeys(resultMap, emptyCategories);
        filteringCategories.removeAll(emptyCategories);
    }

    private void sortCategories(List<Object> categories) {
        // Sorts the list in place with the comparator taken from the injected provider.
        Collections.sort(categories, sortCategoriesByOrderProvider.get());
    }

    /**
     * Each group is copied into a new LinkedList, sorted with sorter and set back on the entry.
     * The caller's original item lists keep their old order, and the keys are unchanged.
     */
    private void sortProducts(Map<Object, List<Object>> productsMap, Sorter sorter) {
        for (Map.Entry<Object, List<Object>> products : productsMap.entrySet()) {
            List<Object> linkedList = new LinkedList<>(products.getValue());
            Collections.sort(linkedList, sorter);
            products.setValue(linkedList);
        }
    }

    /**
     * Returns the ordered category list and the grouped items for the selected filters. Example: a
     * shelf filter for A plus a FavoriteFilter, where source group B holds one favourite, give
     * categories containing A and B. In the map, A keeps all its items and B holds only its
     * favourite, after the empty-group pass and both sorts.
     */
    public Pair<List<Object>, Map<Object, List<Object>>> filter(List<Filter> selectedFilters,
                                                                Sorter sorter,
                                                                Map<Object, List<Object>> sourceMap,
                                                                List<Filter> firstLevelFiltersForCat) {
        Map<Object, List<Object>> productsMap = sourceMap;
        Category dlcCategory = Category.getDlcCategory();

        // These lookups rewrite each category's identifier to its split form, as
        // getCategoryForFilter does.
        List<Category> firstLevelCategories = getCategoryForFilter(firstLevelFiltersForCat);
        // The DLC category heads the candidate list, so obtainFilteringCategories checks it before
        // the shelf categories.
        firstLevelCategories.add(0, dlcCategory);

        // Must run before the favourite helpers, because it sets isFavouriteFilterChecked for this
        // call.
        List<Object> filteringCategories = obtainFilteringCategories(selectedFilters, firstLevelCategories);

        productsMap = filterMap(productsMap, filteringCategories);
        // A HashMap is enough here because order is carried by the category list, which is sorted
        // at the end.
        Map<Object, List<Object>> resultMap = new HashMap<>();

        // DLC items are picked from sourceMap using the selected categories, so they appear even
        // when no DlcFilter was chosen. The DLC category is then put at the front of the list if
        // it is absent.
        Map<Object, List<Object>> dlcProductsMapForFiltering = addDlcProductsForFilters
                (filteringCategories, sourceMap);
        if (dlcProductsMapForFiltering != null) {
            if (!filteringCategories.contains(Category.getDlcCategory())) {
                filteringCategories.add(0, Category.getDlcCategory());
            }
            resultMap.put(Category.getDlcCategory(), dlcProductsMapForFiltering.get(Category.getDlcCategory()));
        }

        // These entries are put after the DLC entry. When the DLC category was itself selected,
        // its full list from filterMap replaces the narrowed DLC list.
        for (Map.Entry<Object, List<Object>> map : productsMap.entrySet()) {
            resultMap.put(map.getKey(), map.getValue());
        }

        // Returns false at once when the favourite flag is off, so no favourite groups or
        // categories are added.
        boolean isFavouriteAdded = addFavouriteProducts(resultMap, sourceMap);

        if (isFavouriteAdded) {
            // Appends every result key missing from the list, not only the keys of newly added
            // favourite groups.
            addFavouriteCategories(filteringCategories, resultMap);
        }

        removeEmptyCategories(filteringCategories, resultMap);
        sortProducts(resultMap, sorter);
        // Categories are sorted only after every addition and removal, so the final order comes
        // from the comparator alone.
        sortCategories(filteringCategories);

        return new Pair<List<Object>, Map<Object, List<Object>>>(filteringCategories, resultMap);
    }

    /**
     * Sorts each group of sourceMap by replacing its value with a sorted copy. No filtering or
     * category sorting happens.
     */
    public void sort(Map<Object, List<Object>> sourceMap, Sorter sorter) {
        sortProducts(sourceMap, sorter);
    }
}
