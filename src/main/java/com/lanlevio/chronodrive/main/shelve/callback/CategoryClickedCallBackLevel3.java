/*
 * Single-method callback that receives a Category; the implementer decides what a click on it
 * does.
 */
package com.lanlevio.chronodrive.main.shelve.callback;

import com.lanlevio.edrive.manager.shelves.Category;

public interface CategoryClickedCallBackLevel3 {
    void onCategoryClicked(Category pCategory);
}
