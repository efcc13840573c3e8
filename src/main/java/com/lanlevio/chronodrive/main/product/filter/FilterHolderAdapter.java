/*
 * Lists Filter items through FilterHolder cells and keeps its content in step with a new filter
 * list through merge. The collapsed view is a single text that reports how many filters are
 * activated. Drop-down rows use the holder cells supplied by the base adapter.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.product.filter.model.Filter;
import com.lanlevio.ui.Factory;
import com.lanlevio.ui.Holder;
import com.lanlevio.ui.HolderAdapter;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

public class FilterHolderAdapter extends HolderAdapter<Filter> {

    public FilterHolderAdapter(final Context context, LayoutInflater inflater, final FilterHolder.FilterClickListener listener) {
        super(inflater, new Factory<Holder<Filter>>() {
            @Override
            public Holder<Filter> create() {
                return new FilterHolder(context, listener);
            }
        });
    }

    /**
     * Appends in the order of the given list and skips filters already present by equals. A
     * duplicate in the argument is added only once, because the second copy is then found in the
     * content.
     */
    private void addNewFilters(List<Filter> filters) {
        for (Filter filter : filters) {
            if (!getContent().contains(filter)) {
                add(filter);
            }
        }
    }

    /**
     * Removal goes through the iterator, so items can be dropped during the walk without a
     * ConcurrentModificationException.
     */
    private void removeDeletedFilters(List<Filter> filters) {
        Iterator<Filter> iterator = getContent().iterator();
        while (iterator.hasNext()) {
            if (!filters.contains(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Compares as sets: order and repeats are ignored, so [A, B] and [B, A, A] count as already
     * added.
     */
    public boolean filtersAreAlreadyAdded(List<Filter> filters) {
        return filters.containsAll(getContent()) && getContent().containsAll(filters);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Delegates to the base getView, which renders holder cells, and bypasses the summary
        // override below.
        return super.getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        TextView view = (TextView) inflater.inflate(R.layout.cell_sorter, parent, false);
        // For example, four filters with two activated format 2 into the title pattern.
        int nbrFiltersActivated = 0;
        for (int i = 0; i < getCount(); i++) {
            if (getItemAt(i).isActivated()) {
                nbrFiltersActivated++;
            }
        }

        view.setText(new MessageFormat(view.getResources().getString(R.string.widget_filter_tv_title))
                .format(new Object[]{nbrFiltersActivated}));

        return view;
    }

    /**
     * Adds the filters not yet present and removes the ones missing from the given list.
     *
     * @param filters New filters list
     */
    public void merge(List<Filter> filters) {

        // Adding runs before removing. With content [A, B] and a new list [B, C], adding gives [A,
        // B, C] and removing gives [B, C]. A single notify follows both steps.
        addNewFilters(filters);
        removeDeletedFilters(filters);
        notifyDataSetChanged();
    }
}
