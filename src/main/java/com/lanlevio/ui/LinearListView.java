/*
 * Lays out every adapter row as a child of a LinearLayout. Each data change rebuilds all children
 * from the adapter and offers the previous children, in order, as views to reuse.
 */
package com.lanlevio.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LinearListView extends LinearLayout {

	Adapter adapter;
	Observer observer = new Observer();

	public LinearListView(Context context) {
		super(context);
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		// Registering before the first build means every later change also rebuilds the children.
		this.adapter.registerDataSetObserver(observer);
		observer.onChanged();
	}

	private class Observer extends DataSetObserver {

		@Override
		public void onChanged() {
			// Save existing views to a list to reuse later
			List<View> views = new ArrayList<View>(getChildCount());
			for (int i = 0; i < getChildCount(); i++) {
				views.add(getChildAt(i));
			}
			Iterator<View> iterator = views.iterator();
			View view;
			// Children are copied out first because this call empties the child list. For example,
			// with three old children and five items, rows 0 to 2 reuse them and rows 3 and 4 get
			// null; with fewer items, the extra old children are dropped.
			removeAllViews();
			for (int i = 0; i < adapter.getCount(); i++) {
				view = null;
				if (iterator.hasNext()) {
					view = iterator.next();
				}
				addView(adapter.getView(i, view, LinearListView.this));
			}
			super.onChanged();
		}

		@Override
		public void onInvalidated() {
			removeAllViews();
			super.onInvalidated();
		}
	}
}
