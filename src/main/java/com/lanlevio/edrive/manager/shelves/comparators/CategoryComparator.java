package com.lanlevio.edrive.manager.shelves.comparators;

import com.lanlevio.edrive.manager.shelves.Category;

import java.util.Comparator;

/**
 * Orders categories as the shelves show them: by display order, then by identifier.
 */
public class CategoryComparator implements Comparator<Category> {

    @Override
    public int compare(Category lhs, Category rhs) {
        int result = Integer.compare(lhs.getOrder(), rhs.getOrder());
        return result != 0 ? result : lhs.getIdentifier().compareTo(rhs.getIdentifier());
    }
}
