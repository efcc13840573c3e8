/*
 * Wraps one content view in a ViewPager so it can be swiped sideways to dismiss it. When
 * dismissable, the adapter has three pages with the content in the middle. Selecting either blank
 * side page triggers dismiss, which animates this cell's height to zero, notifies the listeners,
 * then returns the pager to the content page. When not dismissable, there is only the content page
 * and dismiss just resets. setView and setDismissable both rebuild the adapter from the current
 * view and flag.
 */
package com.lanlevio.chronodrive.globals.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.chronodrive.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Cell dismissable
 */
public class CellDismiss extends FrameLayout implements ViewPager.OnPageChangeListener{

    /**
     * Item dismiss listener
     */
    public interface DismissListener{
        void dismiss();
    }

    /**
     * Uses each page's View itself as its key, which isViewFromObject checks by identity.
     */
    private class CellDismissAdapter extends PagerAdapter {

        View view;
        Context context;
        boolean dismissable;

        public CellDismissAdapter(Context context, View view, boolean dismissable){
            this.view = view;
            this.context = context;
            this.dismissable = dismissable;
        }

        @Override
        public int getCount() {
            // Three pages put blank pages at 0 and 2 around the content at 1. A single page holds
            // only the content.
            return dismissable? 3 : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Content sits at position 1 when dismissable and at 0 otherwise. Every other position
            // gets a fresh empty View.
            if ((dismissable && position == 1) || (!dismissable && position == 0)){
                container.addView(view);
                return view;
            } else {
                View v = new View(context);
                container.addView(v);
                return v;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

    }

    private boolean dismissable;
    private ViewPager mViewPager;
    private CellDismissAdapter mAdapter;
    private TextView mLeftTextView;
    private TextView mRightTextView;
    private View view;
    private ArrayList<DismissListener> mListeners = new ArrayList<>();

    public CellDismiss(Context context) {
        super(context);
        initAndFindViews();
    }

    public CellDismiss(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAndFindViews();
    }

    public CellDismiss(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CellDismiss(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAndFindViews();
    }

    /**
     * Init and find views of cell dismiss
     */
    private void initAndFindViews(){
        // Attaches the cell_dismiss layout to this view, so the pager and both labels are found
        // among its children.
        inflate(getContext(), R.layout.cell_dismiss, this);
        mViewPager = findViewById(R.id.cell_dismiss_pager);
        mViewPager.setOnPageChangeListener(this);

        mLeftTextView = findViewById(R.id.cell_dismiss_left);
        mRightTextView = findViewById(R.id.cell_dismiss_right);

    }

    /**
     * Add a listener that will be calles when the view is dismiss
     * @param listener
     */
    public void addDismissListener(DismissListener listener){
        mListeners.add(listener);
    }

    /**
     * Dismiss
     */
    public void dismiss(){
        if (!dismissable){
            reset();
            return;
        }

        // Animates the layout height of this whole cell, not the pager, from its current pixel
        // height to 0 over 500 ms. Each frame writes the value back into the layout params.
        ValueAnimator va = ValueAnimator.ofInt(getHeight(), 0);
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newH = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.height = newH;
                setLayoutParams(lp);
            }
        });

        va.addListener(new SimpleAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are told only after the height reaches 0. reset then moves the pager
                // back to the content page, but the height is left at 0.
                for (DismissListener listener : mListeners){
                    listener.dismiss();
                }
                reset();
            }
        });

        va.start();
    }

    /**
     * Remove a specific dismiss listener
     * @param listener
     */
    public void removeDismissListener(DismissListener listener){
        mListeners.remove(listener);
    }

    /**
     * Reset View
     */
    public void reset(){
        // Jumps without animation to the content page: page 1 when there are blank neighbours,
        // page 0 otherwise.
        mViewPager.setCurrentItem(dismissable? 1 : 0, false);
    }

    /**
     * Adjust height of the main view
     * @param dp
     */
    public void setCellHeight(int dp){
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        if (params == null){
            // When the pager has no params yet, list-view params are created with full width.
            params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Converts dp to pixels by screen density: 60 dp at density 2.0 gives 120 px.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        int pixels = Math.round(dp * scale);
        params.height = pixels;
        mViewPager.setLayoutParams(params);
    }

    /**
     * Set whether this view is dismissable
     * @param dismissable if true, the cell can be swiped away
     */
    public void setDismissable(boolean dismissable){
        // Rebuilds only when the value changes, so repeated calls with the same value keep the
        // current adapter and page.
        if (dismissable != this.dismissable){
            this.dismissable = dismissable;
            updateDismissable();
        }
    }

    /**
     * Set the view
     * @param view
     */
    public void setView(View view){
        this.view = view;
        updateDismissable();
    }

    // page change listener implementation

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
        // position is the left page of the visible pair. At 1 or more, the content moves toward or
        // sits beside the right blank page, so the right label shows. At 0, the left blank page is
        // coming in, so the left label shows.
        if (position >= 1){
            mLeftTextView.setVisibility(INVISIBLE);
            mRightTextView.setVisibility(VISIBLE);
        } else{
            mRightTextView.setVisibility(INVISIBLE);
            mLeftTextView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Any page other than 1 counts as a swipe-away. In the single-page case position 0 also
        // reaches dismiss, which then only resets.
        if (position != 1){
           dismiss();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Not managed
    }

    /**
     * Update view with adapter
     */
    void updateDismissable(){
        // A new adapter makes the pager recreate its pages from the view and flag held at this
        // moment.
        mAdapter = new CellDismissAdapter(getContext(), view, dismissable);
        mViewPager.setAdapter(mAdapter);
        reset();
    }

}
