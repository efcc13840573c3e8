/*
 * Builds the Android broadcast intents that carry filter and sort choices, and the intent filter a
 * receiver registers to get both. A filter broadcast holds only the activated filters plus the
 * current sorter. A sorter broadcast holds the sorter alone, under the same extra key, so a
 * receiver reads the sorter the same way for either action.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.lanlevio.chronodrive.main.product.filter.model.Filter;
import com.lanlevio.chronodrive.main.product.filter.model.Sorter;

import java.util.ArrayList;
import java.util.List;

public class FilterBroadcast {

    public final static String ACTION_FILTERS = "FilterBroadcast.ACTION_FILTERS";
    public final static String ARG_FILTERS = "FilterBroadcast.ARG_FILTERS";

    public final static String ACTION_SORTER = "FilterBroadcast.ACTION_SORTER";
    public final static String ARG_SORTER = "FilterBroadcast.ARG_SORTER";

    private final static String FILTER = FilterBroadcast.class.getSimpleName();

    /**
     * Keeps the input order. A list with no activated filter yields an empty list, so the filter
     * extra is still present.
     */
    @NonNull
    private static ArrayList<Filter> getActiveFilters(@NonNull List<Filter> filters) {
        ArrayList<Filter> result = new ArrayList<>();
        for (Filter filter : filters) {
            if (filter.isActivated()) {
                result.add(filter);
            }
        }
        return result;
    }

    public static Intent getFilterBroadcast(List<Filter> filters, Sorter sorter) {
        return new Intent(ACTION_FILTERS).putParcelableArrayListExtra(ARG_FILTERS, getActiveFilters(filters)).putExtra(ARG_SORTER, sorter);
    }

    public static IntentFilter getFilters() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_FILTERS);
        intentFilter.addAction(ACTION_SORTER);
        return intentFilter;
    }

    public static Intent getSorterBroadcast(Sorter sorter) {
        Intent intent = new Intent(ACTION_SORTER);
        intent.putExtra(ARG_SORTER, sorter);
        return intent;
    }


}
