/*
 * A shelf header with a collapsible list of child recipe views below it: each constructor inflates
 * the layout and starts the child container hidden. Callers add children with addChildView, then
 * expand or collapse animate the container height, with expand notifying an optional listener when
 * done. Both methods check visibility first, so repeating a call once its end state is reached
 * does nothing.
 */
package com.lanlevio.chronodrive.main.recipes.shelve.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;

public class ParentShelveRecipeView extends LinearLayout {

    private TextView mTitle;
    private LinearLayout mChildViewContainer;

    public ParentShelveRecipeView(Context context) {
        super(context);
        initAndFindViews();
    }

    public ParentShelveRecipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ParentShelveRecipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ParentShelveRecipeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAndFindViews();
    }

    private void initAndFindViews() {
        LinearLayout.inflate(getContext(), R.layout.widget_parent_shelve_recipe, this);
        mTitle = findViewById(R.id.widget_shelve_recipe_level0_title);
        mChildViewContainer = findViewById(R.id.widget_shelve_recipe_level1_container);
        // Starting GONE means the first expand always takes the animated branch.
        mChildViewContainer.setVisibility(GONE);
    }

    public void addChildView(ChildShelveRecipeView childViewElement) {
        mChildViewContainer.addView(childViewElement);
    }

    public void collapse(boolean animation) {
        if(mChildViewContainer.getVisibility() != GONE) {
            // Taken from the last measure pass, so it is the height on screen when the collapse
            // begins.
            final int initialHeight = mChildViewContainer.getMeasuredHeight();

            Animation anim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // The last frame hides the container rather than leaving it at 0 height;
                    // before that the height shrinks linearly, e.g. 400 px at interpolatedTime
                    // 0.25 gives 400 - 100 = 300.
                    if(interpolatedTime == 1){
                        mChildViewContainer.setVisibility(GONE);
                    }else{
                        mChildViewContainer.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                        mChildViewContainer.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Without a duration the Animation default of 0 applies, so the change lands at once.
            if(animation)
                anim.setDuration(300L);

            mChildViewContainer.startAnimation(anim);
        }
    }

    public void expand(boolean animation, final ShelveExpandAnimationListener shelveAnimationListener) {

        if(mChildViewContainer.getVisibility() != VISIBLE) {

            // Measured while still hidden so the full height of the children is known before it is
            // set to 0. The width is this view's, so wrapping text counts all its lines.
            mChildViewContainer.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int targetHeight = mChildViewContainer.getMeasuredHeight();

            // Height 0 before showing means the container first appears with no height and the
            // animation grows it from there.
            mChildViewContainer.getLayoutParams().height = 0;
            mChildViewContainer.setVisibility(VISIBLE);

            Animation anim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Intermediate frames scale the measured height, e.g. 400 px at 0.5 gives 200;
                    // the final frame switches to WRAP_CONTENT so later changes to the children
                    // can resize the container.
                    mChildViewContainer.getLayoutParams().height = interpolatedTime == 1
                            ? LayoutParams.WRAP_CONTENT
                            : (int)(targetHeight * interpolatedTime);
                    mChildViewContainer.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            if(animation)
                anim.setDuration(300L);

            // The listener fires from onAnimationEnd, after the last frame has restored
            // WRAP_CONTENT; a null listener means no callback at all.
            if(shelveAnimationListener != null) {
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        shelveAnimationListener.onShelveExpanded();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            mChildViewContainer.startAnimation(anim);
        }
    }

    public void setShelve(ShelveRecipe shelveRecipe) {
        // Shows the name as given, unlike the child views, which upper-case it.
        mTitle.setText(shelveRecipe.getName());
    }

    /**
     * Callback for code that must wait until expand has finished growing the child container.
     */
    public interface ShelveExpandAnimationListener {

        void onShelveExpanded();
    }

}
