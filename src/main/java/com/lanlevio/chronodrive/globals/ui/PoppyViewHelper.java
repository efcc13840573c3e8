package com.lanlevio.chronodrive.globals.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Puts a "poppy" view over the top (or bottom) edge of a list view: it slides out of sight while
 * the list scrolls towards its end and comes back as soon as it scrolls back.
 */
public class PoppyViewHelper {

	public enum PoppyViewPosition {
		TOP, BOTTOM
	}

	private static final int ANIMATION_DURATION = 300;

	private final Activity activity;
	private final PoppyViewPosition position;
	private View poppyView;
	private boolean shown = true;
	private int lastFirstVisibleItem;

	public PoppyViewHelper(Activity activity, PoppyViewPosition position) {
		this.activity = activity;
		this.position = position;
	}

	/**
	 * Wraps the list view of the given id in a frame that also holds the poppy view inflated from
	 * the layout; the given listener still receives the list's scroll events.
	 */
	public View createPoppyViewOnListView(int listViewId, int poppyViewResId, final AbsListView.OnScrollListener onScrollListener) {
		final ListView listView = activity.findViewById(listViewId);
		if (listView == null) {
			return null;
		}
		poppyView = LayoutInflater.from(activity).inflate(poppyViewResId, null);
		ViewGroup parent = (ViewGroup) listView.getParent();
		int index = parent.indexOfChild(listView);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		parent.removeView(listView);
		FrameLayout frame = new FrameLayout(activity);
		frame.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout.LayoutParams poppyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, position == PoppyViewPosition.TOP ? android.view.Gravity.TOP : android.view.Gravity.BOTTOM);
		frame.addView(poppyView, poppyParams);
		parent.addView(frame, index, params);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (onScrollListener != null) {
					onScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (onScrollListener != null) {
					onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				if (firstVisibleItem > lastFirstVisibleItem) {
					setShown(false);
				} else if (firstVisibleItem < lastFirstVisibleItem) {
					setShown(true);
				}
				lastFirstVisibleItem = firstVisibleItem;
			}
		});
		return poppyView;
	}

	private void setShown(boolean show) {
		if (shown == show || poppyView == null) {
			return;
		}
		shown = show;
		int hidden = position == PoppyViewPosition.TOP ? -poppyView.getHeight() : poppyView.getHeight();
		poppyView.animate().setDuration(ANIMATION_DURATION).translationY(show ? 0 : hidden);
	}
}
