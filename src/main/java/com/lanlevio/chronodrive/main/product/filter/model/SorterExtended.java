/*
 * Plain holder that ties a sort's name and numeric type to a SortView view id and a
 * SortView.SortMode. All four fields are set once in the constructor and are only read through
 * getters afterwards.
 */
package com.lanlevio.chronodrive.main.product.filter.model;

import com.lanlevio.chronodrive.main.product.filter.SortView;

public class SorterExtended {
    private String name;

    private int type;

    private int sortViewId;

    private SortView.SortMode sortMode;

    public SorterExtended(String name, int type, int sortViewId, SortView.SortMode sortMode) {
        this.name = name;
        this.type = type;
        this.sortViewId = sortViewId;
        this.sortMode = sortMode;
    }

    public String getName() {
        return name;
    }

    public SortView.SortMode getSortMode() {
        return sortMode;
    }

    public int getSortViewId() {
        return sortViewId;
    }

    public int getType() {
        return type;
    }
}
