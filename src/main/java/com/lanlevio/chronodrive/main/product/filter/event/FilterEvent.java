/*
 * Event object that carries a list of filters; the list is stored as given and getFilterList
 * returns that same reference, not a copy.
 */
package com.lanlevio.chronodrive.main.product.filter.event;

import com.lanlevio.chronodrive.main.product.filter.model.Filter;

import java.util.ArrayList;

public class FilterEvent {

    private ArrayList<Filter> filterList;

    public FilterEvent(ArrayList<Filter> filterList) {
        this.filterList = filterList;
    }

    public ArrayList<Filter> getFilterList() {
        return filterList;
    }

}
