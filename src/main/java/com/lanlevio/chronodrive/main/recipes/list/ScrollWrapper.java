/*
 * Forwards list scroll callbacks to every registered listener in registration order, then requests
 * a layout pass on the list.
 */
package com.lanlevio.chronodrive.main.recipes.list;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

public class ScrollWrapper implements AbsListView.OnScrollListener {


    /**
     * Duplicates are allowed. A listener registered twice runs twice per callback, and
     * unregisterListener removes only its first occurrence.
     */
    List<AbsListView.OnScrollListener> listeners = new ArrayList<>();

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A null view skips both the listeners and the layout request.
        if (view != null) {

            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            // force redraw
            view.requestLayout();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view != null) {

            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onScrollStateChanged(view, scrollState);
            }

            // force redraw
            view.requestLayout();
        }
    }

    public boolean registerListener(AbsListView.OnScrollListener onScrollListener) {
        return listeners.add(onScrollListener);
    }

    public boolean unregisterListener(AbsListView.OnScrollListener onScrollListener) {
        // Returns false when the listener was not registered.
        return listeners.remove(onScrollListener);
    }
}
