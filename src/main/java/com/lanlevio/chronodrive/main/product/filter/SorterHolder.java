/*
 * Shows a Sorter as a single TextView row inflated from cell_sorter. getView must run before
 * setContent, which only writes the sorter's name into the view kept from that call.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.product.filter.model.Sorter;
import com.lanlevio.ui.Holder;

class SorterHolder implements Holder<Sorter> {
    private TextView tvName;

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent, Sorter content) {
        tvName = (TextView) inflater.inflate(R.layout.cell_sorter, parent, false);
        return tvName;
    }

    @Override
    public void setContent(Sorter content) {
        tvName.setText(content.getName());
    }
}
