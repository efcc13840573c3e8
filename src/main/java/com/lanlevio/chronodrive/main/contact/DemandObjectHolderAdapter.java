/*
 * Fills a HolderAdapter with strings shown through DemandObjectHolder rows, and removes position 0
 * from the drop-down list while leaving getView unchanged.
 */
package com.lanlevio.chronodrive.main.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.ui.Factory;
import com.lanlevio.ui.Holder;
import com.lanlevio.ui.HolderAdapter;

public class DemandObjectHolderAdapter extends HolderAdapter<String> {

    private Context context;

    public DemandObjectHolderAdapter(LayoutInflater inflater) {
        super(inflater, new Factory<Holder<String>>() {
            @Override
            public Holder<String> create() {
                return new DemandObjectHolder();
            }
        });
        this.context = inflater.getContext();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View dropDownView;
        // Position 0 gets a new zero-height TextView marked GONE, so it takes no space in the
        // drop-down; with items "Choose", "A", "B" only A and B appear.
        if (position == 0) {
            TextView empty = new TextView(context);
            empty.setVisibility(View.GONE);
            empty.setHeight(0);
            dropDownView = empty;
        } else {
            // Passing null instead of convertView means a recycled view, which may be the hidden
            // placeholder from position 0, is never handed back for reuse.
            dropDownView = super.getDropDownView(position, null, parent);
        }
        return dropDownView;
    }

}
