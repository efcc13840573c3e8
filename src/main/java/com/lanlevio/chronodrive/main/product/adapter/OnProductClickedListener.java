/*
 * Callback for a tap on a product and for a "show more" request on a category with its products.
 */
package com.lanlevio.chronodrive.main.product.adapter;

import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.List;

public interface OnProductClickedListener {
    void onClick(Product product);
    void onShowMore(Category category, List<Object> products);
}
