package com.lanlevio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter of a list that mixes item types: each item is shown by a holder of the first factory
 * that can create one for it; one view type per factory, so rows are recycled by type. The holder
 * is kept in the row view's tag.
 */
public class MultiCategoryHolderAdapter<T> extends BaseAdapter {

	private final List<T> content = new ArrayList<>();
	private final List<? extends TypedFactory<? extends T>> factories;
	private final LayoutInflater inflater;

	public MultiCategoryHolderAdapter(LayoutInflater inflater, List<? extends TypedFactory<? extends T>> factories) {
		this.inflater = inflater;
		this.factories = factories;
	}

	public void addAll(Collection<? extends T> items) {
		content.addAll(items);
		notifyDataSetChanged();
	}

	public void clear() {
		content.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return content.size();
	}

	@Override
	public Object getItem(int position) {
		return content.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return Math.max(1, factories.size());
	}

	@Override
	public int getItemViewType(int position) {
		Object item = content.get(position);
		for (int i = 0; i < factories.size(); i++) {
			if (factories.get(i).canCreate(item)) {
				return i;
			}
		}
		throw new IllegalStateException("no holder for " + item);
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = content.get(position);
		TypedHolder<Object> holder = convertView == null ? null : (TypedHolder<Object>) convertView.getTag();
		if (holder == null || !holder.canHandle(item)) {
			holder = (TypedHolder<Object>) factories.get(getItemViewType(position)).create();
			convertView = holder.getView(inflater, parent, item);
			convertView.setTag(holder);
		}
		holder.setContent(item);
		return convertView;
	}
}
