package com.lanlevio.edrive.manager.shelves.comparators;

import com.lanlevio.edrive.manager.shelves.Product;

import java.util.Comparator;

/**
 * Orders products as the shelves show them: by display order, then by identifier.
 */
public class ProductComparator implements Comparator<Product> {

    @Override
    public int compare(Product lhs, Product rhs) {
        int result = Integer.compare(lhs.getOrder(), rhs.getOrder());
        return result != 0 ? result : lhs.getIdentifier().compareTo(rhs.getIdentifier());
    }
}
