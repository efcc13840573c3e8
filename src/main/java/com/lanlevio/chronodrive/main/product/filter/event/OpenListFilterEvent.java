/*
 * Event object for opening the filter list, built either with a list of filters or with a validity
 * flag. The constructor that is used sets one field, and the other keeps its default of null or
 * false.
 */
package com.lanlevio.chronodrive.main.product.filter.event;

import com.lanlevio.chronodrive.main.product.filter.model.Filter;

import java.util.ArrayList;

public class OpenListFilterEvent {

    private ArrayList<Filter> filterList;
    private boolean isValid;

    /**
     * Leaves filterList null and isValid false.
     */
    public OpenListFilterEvent() {

    }

    public OpenListFilterEvent(boolean isValid) {
        this.isValid = isValid;
    }

    public OpenListFilterEvent(ArrayList<Filter> filterList) {
        this.filterList = filterList;
    }

    public ArrayList<Filter> getFilterList() {
        return filterList;
    }

    public boolean isValid() {
        return isValid;
    }

}
