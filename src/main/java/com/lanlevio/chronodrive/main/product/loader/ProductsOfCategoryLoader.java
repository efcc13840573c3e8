/*
 * Loads every product listed under a category's subcategories, optionally dropping products that
 * cannot be bought. loadInBackground copies the shelves manager's list, filters the copy only when
 * unavailable products are hidden, and returns yet another copy.
 */
package com.lanlevio.chronodrive.main.product.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.lanlevio.chronodrive.BaseAsyncTaskLoader;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loader for getting all products of a category.
 */

public class ProductsOfCategoryLoader extends BaseAsyncTaskLoader<ArrayList<Object>> {

    @Inject
    ChronoShelvesManager mShelvesManager;

    private Category mCategory;
    /**
     * Defaults to true, so the two-argument constructor never filters anything.
     */
    private boolean mShowUnavailableProducts = true;

    public ProductsOfCategoryLoader(Context context, Category category) {
        super(context);
        // mShelvesManager is only set by this injection, and loadInBackground depends on it.
        DIManagerChronoDrive.getComponent().inject(this);
        mCategory = category;
    }

    public ProductsOfCategoryLoader(Context context, Category category, boolean showUnavailableProducts) {
        super(context);
        DIManagerChronoDrive.getComponent().inject(this);
        mCategory = category;
        mShowUnavailableProducts = showUnavailableProducts;
    }

    @NonNull
    private ArrayList<Object> getCategoryProducts() {
        // Copying into a fresh ArrayList lets removeUnavailableProducts delete entries without
        // altering the list the shelves manager returned.
        return new ArrayList<>(mShelvesManager.getAllProductOfSubCategories(mCategory));
    }

    private void removeUnavailableProducts(List<Object> products) {
        Iterables.removeIf(products, new Predicate<Object>() {
            @Override
            public boolean apply(Object input) {
                if (input instanceof Product) {
                    Product product = (Product) input;
                    // Entries that are not a Product are always kept, and isStockOut is only
                    // consulted for products available in store. For example, of A (in store, in
                    // stock), B (not in store) and C (in store, stocked out), only A stays.
                    return !product.isAvailableInStore() || mShelvesManager.isStockOut(product);
                }
                return false;
            }
        });
    }

    @Override
    public ArrayList<Object> loadInBackground() {
        ArrayList<Object> products = getCategoryProducts();
        if (!mShowUnavailableProducts) {
            removeUnavailableProducts(products);
        }
        return new ArrayList<>(products);
    }

}
