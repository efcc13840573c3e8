/*
 * Buffers edits in a pending list and shows them on the list only after a closing animation.
 * Callers edit the pending list, then call notifyDataSetChanged, which copies it in at once when
 * nothing is shown, or otherwise flags a change. Each row drawn while the list is idle then plays
 * a closing animation if a change is flagged, or an opening one if not. The first closing
 * animation to finish replaces the shown content with the pending list. Scroll callbacks from the
 * list suppress all animation while it moves.
 */
package com.lanlevio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanlevio.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AnimatedHolderAdapter<T> extends MultiCategoryHolderAdapter<T> implements AbsListView.OnScrollListener {

	private static final String TAG = Log.makeLogTag(AnimatedHolderAdapter.class);
	/**
	 * Set by notifyDataSetChanged when rows are already shown; cleared by the first closing
	 * animation that finishes and performs the swap.
	 */
	private boolean dataChange;
	private ListView listView;
	private Animator mAnimator;
	private boolean scroll = false;
	/**
	 * Holds the complete next list of items, not a delta. add, addAll, clear and remove edit only
	 * this list and notify nobody, so nothing changes on screen until notifyDataSetChanged runs;
	 * it is not emptied after a swap.
	 */
	private List nextContent = new ArrayList();

	public AnimatedHolderAdapter(LayoutInflater inflater, List<TypedFactory<T>> factoryList, boolean recycle, ListView listView) {
		super(inflater, factoryList, recycle);
		listView.setOnScrollListener(this);
		setListView(listView);
	}

	public void add(T item) {
		nextContent.add(item);
	}

	public void addAll(Collection<? extends T> items) {
		nextContent.addAll(items);
	}

	public void addAll(T[] items) {
		for (int i = 0; i < items.length; i++)
			add(items[i]);
	}

	public void clear() {
		nextContent.clear();
	}

	public Animator getAnimator()
	{
		return mAnimator;
	}

	@Override
	public final View getView(int position, View holder, ViewGroup parent) {
		View view = super.getView(position, holder, parent);
		if (!isScrolling()) {
			T item = getItemAt(position);
			// setAnimator must have been called before rows are drawn while the list is idle,
			// since the animator is used without a check.
			if (dataChange) {
				// Swap in the pending content once the closing animation has finished
				this.mAnimator.closeAnimation(view, new Animation.AnimationListener()
				{
					public void onAnimationEnd(Animation animation)
					{
						// Every row drawn after the flag was set gets its own listener; only the
						// first to finish swaps, and later ones find the flag already cleared.
						if (dataChange)
						{
							content.clear();
							content.addAll(nextContent);
							notifyDataSetChanged();
							// Reset after notifying, because the notifyDataSetChanged call above
							// sets the flag again when rows exist; without this the redraw would
							// start another close cycle.
							dataChange = false;
						}
					}

					public void onAnimationRepeat(Animation animation)
					{
					}

					public void onAnimationStart(Animation animation)
					{
					}
				});
			}
			else
				this.mAnimator.openAnimation(view);
		}
		return view;
	}

	public boolean isScrolling()
	{
		return scroll;
	}

	public void notifyDataSetChanged()
	{
		// With nothing shown there is nothing to animate out, so pending items go in straight
		// away. For example, an empty adapter with three pending items shows all three on this
		// call.
		if(getCount()==0)
			this.content.addAll(nextContent);
		else
			this.dataChange = true;
		super.notifyDataSetChanged();
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		boolean bool = false;
		// Both touch scrolling and flinging count as scrolling.
		if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			bool = true;
		this.scroll = bool;
	}
	public void remove(int index) {
		nextContent.remove(index);
	}

	public void setAnimator(Animator animator) {
		this.mAnimator = animator;
	}

	public void setListView(ListView listView)
	{
		this.listView = listView;
		this.listView.getLastVisiblePosition();
	}

}
