package com.lanlevio.edrive.utils;

import androidx.annotation.Nullable;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.topcart.TopCartManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Static utility methods for Products in EDrive
 */
public class ProductUtils {

    private ProductUtils() {
        // Not used
    }

    /**
     * Arrange the list of products passed to match the order of the CUGs
     */
    public static List<Product> arrangeProductsToMatchCugOrder(List<Product> products, List<String> cugsIdentifiersOrdered) {
        List<Product> productsCopy = new ArrayList<>(products);
        for (int i = 0; i < cugsIdentifiersOrdered.size(); i++) {
            String cugIdentifier = cugsIdentifiersOrdered.get(i);
            for (Product product : productsCopy) {
                if (product.getIdentifier().equals(cugIdentifier)) {
                    if (i < products.size()) {
                        products.set(i, product);
                    } else {
                        products.add(product);
                    }
                    break;
                }
            }
        }
        return products;
    }

    /**
     * Keeps only favourite products from a mixed collection
     */
    public static Collection<Object> filterFavourite(Collection<Object> mixedCollection) {
        final TopCartManager topCartManager = DIManagerEDrive.getComponent().getTopCartManager();
        Iterables.removeIf(mixedCollection, new Predicate<Object>() {
            @Override
            public boolean apply(@Nullable Object input) {
                return !(input instanceof Product) || !topCartManager.isInTopCart(((Product) input).getIdentifier());
            }
        });
        return mixedCollection;
    }

    /**
     * Keeps only subset of products from a bigger list by filtering on category
     */
    public static List<Product> filterListByCategory(List<Product> productList, Category category) {
        List<Product> subSet = new LinkedList<>();
        List<Product> sourceList = new LinkedList<>(productList);
        for (Product product : sourceList) {
            if (product.getCategoryIdentifier().equals(category.getIdentifier())) {
                subSet.add(product);
            }
        }
        return subSet;
    }

    /**
     * Returns a new list of the given CUG identifiers without duplicates, keeping their order
     */
    public static List<String> filterUniqueCugsOrdered(List<String> cugsIdentifiersOrdered) {
        List<String> filtered = new LinkedList<>();
        for (String id : cugsIdentifiersOrdered) {
            if (!filtered.contains(id)) {
                filtered.add(id);
            }
        }
        return filtered;
    }

    /**
     * Returns whether there are some favourite products in a mixed collection or not
     */
    public static boolean isThereFavourites(List<Object> productList) {
        final TopCartManager topCartManager = DIManagerEDrive.getComponent().getTopCartManager();
        return Iterables.any(productList, new Predicate<Object>() {
            @Override
            public boolean apply(Object input) {
                return input instanceof Product && topCartManager.isInTopCart(((Product) input).getIdentifier());
            }
        });
    }

    /**
     * Keeps only promo products and products with a jackpot from a collection
     */
    public static Collection<Product> filterPromo(Collection<Product> products) {
        Iterables.removeIf(products, new Predicate<Product>() {
            @Override
            public boolean apply(Product input) {
                return !input.isPromo() && !input.hasJackpot();
            }
        });
        return products;
    }

}
