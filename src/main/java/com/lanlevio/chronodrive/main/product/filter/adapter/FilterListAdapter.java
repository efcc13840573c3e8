/*
 * Shows a list of Filter objects in a RecyclerView, one cell_filter_list row per filter.
 * onCreateViewHolder inflates a row and wraps it in a FilterViewHolder that carries the shared
 * click listener, and onBindViewHolder passes the filter at the bound position to that holder.
 */
package com.lanlevio.chronodrive.main.product.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.product.filter.listener.FilterListListener;
import com.lanlevio.chronodrive.main.product.filter.model.Filter;
import com.lanlevio.chronodrive.main.product.filter.viewholder.FilterViewHolder;

import java.util.ArrayList;

public class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the reference is kept, so later changes to the caller's list show up once the adapter
     * is notified.
     */
    private ArrayList<Filter> filters;
    private FilterListListener filterListListener;

    public FilterListAdapter(ArrayList<Filter> filters, FilterListListener filterListListener) {
        this.filters = filters;
        this.filterListListener = filterListListener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns FilterViewHolder instances.
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        Filter f = filters.get(position);
        filterViewHolder.bindView(f);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_filter_list, parent, false);
        return new FilterViewHolder(view, filterListListener);
    }
}
