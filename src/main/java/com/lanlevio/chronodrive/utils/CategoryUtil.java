/*
 * Decides whether a category needs subsection headers by matching its identifier against two fixed
 * codes.
 */
package com.lanlevio.chronodrive.utils;

import com.lanlevio.edrive.manager.shelves.Category;

public class CategoryUtil {
    private CategoryUtil() {
    }

    public static boolean mustHaveSubsectionHeaders(Category category) {
        return category.getIdentifier().equals("0P") || category.getIdentifier().equals("0N");
    }
}
