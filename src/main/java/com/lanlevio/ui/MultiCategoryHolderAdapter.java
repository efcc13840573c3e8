package com.lanlevio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter for items of several kinds: each row's holder comes from the first factory that can
 * create one for its item, and is kept in the row view's tag.
 */
public class MultiCategoryHolderAdapter<T> extends BaseAdapter {

	protected final List<T> content = new ArrayList<>();
	protected final List<? extends TypedFactory<? extends T>> factories;
	protected final LayoutInflater inflater;
	protected final boolean recycleHolder;

	public MultiCategoryHolderAdapter(LayoutInflater inflater, List<? extends TypedFactory<? extends T>> factories) {
		this(inflater, factories, true);
	}

	public MultiCategoryHolderAdapter(LayoutInflater inflater, List<? extends TypedFactory<? extends T>> factories,
									  boolean recycle) {
		this.inflater = inflater;
		this.factories = factories;
		this.recycleHolder = recycle;
	}

	public void add(T item) {
		content.add(item);
		notifyDataSetChanged();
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

	/**
	 * Null past the end.
	 */
	public T getItemAt(int position) {
		return position < content.size() ? content.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return Math.max(1, factories.size());
	}

	/**
	 * The index of the first factory that can create a holder for the item.
	 */
	@Override
	public int getItemViewType(int position) {
		Object item = getItem(position);
		for (int i = 0; i < factories.size(); i++) {
			if (factories.get(i).canCreate(item)) {
				return i;
			}
		}
		throw new IllegalStateException("No factory for " + item);
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View view, ViewGroup parent) {
		T item = getItemAt(position);
		if (!recycleHolder || view == null || !((TypedHolder<?>) view.getTag()).canHandle(item)) {
			TypedHolder<T> holder = (TypedHolder<T>) factories.get(getItemViewType(position)).create();
			view = holder.getView(inflater, parent, item);
			view.setTag(holder);
		}
		((TypedHolder<T>) view.getTag()).setContent(item);
		return view;
	}
}
