/*
 * Implements both list scroll callbacks as empty methods, so a subclass overrides only the one it
 * needs.
 */
package com.lanlevio.chronodrive.globals.ui;

import android.widget.AbsListView;

public class SimpleOnScrollListener implements AbsListView.OnScrollListener {

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
