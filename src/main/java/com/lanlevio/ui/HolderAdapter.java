/*
 * Backs a list widget with an in-memory list of items and draws each row through a holder made by
 * the factory. The holder is kept as the row view's tag, so a recycled view can be refilled with
 * setContent instead of being inflated again. Each mutator changes the list and notifies observers
 * at once.
 */
package com.lanlevio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class HolderAdapter<T> extends BaseAdapter {

	protected List<T> content;
	protected final Factory<? extends Holder<T>> factory;
	protected final LayoutInflater inflater;
	/**
	 * When false, getView builds a new holder and view for every row and ignores the view offered
	 * for reuse.
	 */
	protected boolean recycleHolder;

	public HolderAdapter(LayoutInflater layoutInflater, Factory<? extends Holder<T>> factory) {
		super();
		this.content = new ArrayList<T>();
		this.recycleHolder = true;
		this.inflater = layoutInflater;
		this.factory = factory;
	}

	public HolderAdapter(LayoutInflater layoutInflater, Factory<? extends Holder<T>> factory, boolean recycle) {
		super();
		this.content = new ArrayList<T>();
		this.recycleHolder = true;
		this.inflater = layoutInflater;
		this.factory = factory;
		this.recycleHolder = recycle;
	}

	public HolderAdapter(LayoutInflater layoutInflater, Factory<? extends Holder<T>> factory, Collection<T> content) {
		super();
		this.content = new ArrayList<T>();
		this.recycleHolder = true;
		this.inflater = layoutInflater;
		this.factory = factory;
		// Goes through addAll, so observers are already notified from inside the constructor.
		addAll(content);
	}

	public void add(final T item) {
		content.add(item);
		notifyDataSetChanged();
	}

	public void addAll(final Collection<? extends T> items) {
		content.addAll(items);
		notifyDataSetChanged();
	}

	public void clear() {
		content.clear();
		notifyDataSetChanged();
	}

	public Collection<T> getContent() {
		// A read-only view of the live list, so later edits show through it.
		return Collections.unmodifiableList(content);
	}

	@Override
	public int getCount() {
		return content.size();
	}

	@Override
	public final Object getItem(int position) {
		// Unlike getItemAt, an index at or past the end throws here.
		return content.get(position);
	}

	public final T getItemAt(int position) {
		// Positions at or past the end yield null, which getView then passes on to the holder.
		if (position < content.size())
			return content.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a row's id changes when items before it are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View holder, ViewGroup parent) {
		final T item = getItemAt(position);
		if (!recycleHolder || holder == null) {
			final Holder<T> newHolder = factory.create();
			holder = newHolder.getView(inflater, parent, item);
			holder.setTag(newHolder);
		}
		// A reused view must carry a Holder from this adapter's factory as its tag, or this cast
		// fails.
		@SuppressWarnings("unchecked")
		final Holder<T> itemHolder = (Holder<T>) holder.getTag();
		itemHolder.setContent(item);
		return holder;
	}

	public void remove(int position) {
		content.remove(position);
		this.notifyDataSetChanged();
	}

}
