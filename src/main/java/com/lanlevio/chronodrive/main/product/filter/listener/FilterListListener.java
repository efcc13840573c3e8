/*
 * Callback interface that reports a click on a filter, together with its index.
 */
package com.lanlevio.chronodrive.main.product.filter.listener;

import com.lanlevio.chronodrive.main.product.filter.model.Filter;

public interface FilterListListener {
    void onFilterClicked(int index, Filter filter);
}
