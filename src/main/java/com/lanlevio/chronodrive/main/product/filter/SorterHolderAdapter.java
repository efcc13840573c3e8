/*
 * Adapts Sorter items through SorterHolder and hides the first item from the drop-down list.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevio.chronodrive.main.product.filter.model.Sorter;
import com.lanlevio.ui.Factory;
import com.lanlevio.ui.Holder;
import com.lanlevio.ui.HolderAdapter;

public class SorterHolderAdapter extends HolderAdapter<Sorter> {
    private Context context;

    public SorterHolderAdapter(LayoutInflater inflater) {
        super(inflater, new Factory<Holder<Sorter>>() {
            @Override
            public Holder<Sorter> create() {
                return new SorterHolder();
            }
        });
        context = inflater.getContext();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Position 0 gets a fresh view with visibility GONE. Other positions pass a null
        // convertView, so the hidden placeholder is never reused as a visible row.
        if (position == 0) {
            View view = new View(context);
            view.setVisibility(View.GONE);
            return view;
        } else {
            return super.getDropDownView(position, null, parent);
        }
    }
}
