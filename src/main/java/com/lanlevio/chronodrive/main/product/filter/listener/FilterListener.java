/*
 * Callback interface with two actions on the filters: open and reset.
 */
package com.lanlevio.chronodrive.main.product.filter.listener;

public interface FilterListener {

    void openFilter();

    void resetFilter();

}
