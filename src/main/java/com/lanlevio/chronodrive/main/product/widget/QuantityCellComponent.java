/*
 * A compound cell that switches between an add-to-cart button and a quantity row (decrement,
 * count, increment, secondary icon), with an optional trash-can button. expand hides the
 * add-to-cart container and shows the row, and collapse does the reverse. Each can run at once or
 * as a chain of a resize and a 200 ms fade, and state records the phase so callers can check
 * isChanging before starting another change. Clicks are passed on to the listeners set by the
 * owner. The shown count only changes through setQuantity.
 */
package com.lanlevio.chronodrive.main.product.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.ui.SimpleAnimationListener;
import com.lanlevio.ui.animation.ResizeAnimation;

public class QuantityCellComponent extends FrameLayout {
    public enum State {EXPANDED, COLLAPSED, EXPANDING, COLLAPSING}

    public interface OnQuantityChangedListener {
        void onIncrement();
        void onRemove();
        void onDecrement();
    }

    public interface OnAddToCartListener {
        void onAddToCart();
    }

    /**
     * Starts at COLLAPSED and is changed only by expand, collapse and forceCollapse; showTrashCan
     * and other visibility changes leave it as it is.
     */
    protected State state = State.COLLAPSED;

    protected FrameLayout mAddToCartContainer;
    protected FrameLayout mTrashCanContainer;

    protected ImageView mAddToCartButton;
    protected ImageView mTrashCanButton;

    protected LinearLayout mQuantityContainer;
    protected ImageView mFavoriIcon;
    protected ImageView mIncrementButton;
    protected ImageView mDecrementButton;
    protected TextView mCurrentQuantityTextView;

    /**
     * Both callbacks may be null, and the click handlers then do nothing.
     */
    protected OnQuantityChangedListener mQuantityChangedCallback;
    protected OnAddToCartListener mAddToCartCallback;

    public QuantityCellComponent(Context context) {
        super(context);
        initAndFindViews();
    }

    public QuantityCellComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAndFindViews();
    }

    public QuantityCellComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAndFindViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QuantityCellComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAndFindViews();
    }

    /**
     * With attachToRoot set to true, the inflated layout becomes children of this FrameLayout
     * before they are looked up by id. Every constructor calls this, so the view fields are set
     * before any public method runs. The listener fields are already non-null here because field
     * initializers run before the constructor body.
     */
    private void initAndFindViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_quantity_view, this, true);

        mAddToCartContainer = findViewById(R.id.widget_add_to_cart_container);
        mTrashCanContainer = findViewById(R.id.widget_trash_can_container);

        mAddToCartButton = findViewById(R.id.widget_add_to_cart_button);
        mTrashCanButton = findViewById(R.id.widget_trash_can_button);

        mQuantityContainer = findViewById(R.id.widget_quantity_container);
        mFavoriIcon = findViewById(R.id.widget_quantity_favori_icon);
        mIncrementButton = findViewById(R.id.widget_quantity_increment_button);
        mDecrementButton = findViewById(R.id.widget_quantity_decrement_button);
        mCurrentQuantityTextView = findViewById(R.id.widget_quantity_text_view);

        mAddToCartButton.setOnClickListener(mAddToCartClickListener);
        mDecrementButton.setOnClickListener(mDecrementClickListener);
        mIncrementButton.setOnClickListener(mIncrementClickListener);
        mTrashCanButton.setOnClickListener(mRemoveClickListener);
    }

    private OnClickListener mAddToCartClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mAddToCartCallback != null) {
                mAddToCartCallback.onAddToCart();
            }
        }
    };

    private OnClickListener mDecrementClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mQuantityChangedCallback != null) {
                mQuantityChangedCallback.onDecrement();
            }
        }
    };

    private OnClickListener mIncrementClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mQuantityChangedCallback != null) {
                mQuantityChangedCallback.onIncrement();
            }
        }
    };

    /**
     * Only the trash-can button reports onRemove; decrement never does, even at a low count.
     */
    private OnClickListener mRemoveClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mQuantityChangedCallback != null) {
                mQuantityChangedCallback.onRemove();
            }
        }
    };

    /**
     * The animated path runs only when the add-to-cart container is not VISIBLE and the quantity
     * row is not INVISIBLE, meaning the cell looks expanded. Otherwise the cell jumps straight to
     * its collapsed layout. When animated, the container is sized to the row and faded in over it.
     * When the fade ends, the row is hidden and the container is resized from the row's height to
     * the button's height. state becomes COLLAPSED when that resize starts, not when it ends.
     */
    public void collapse(boolean animated) {
        if (mAddToCartContainer.getVisibility() != View.VISIBLE && mQuantityContainer.getVisibility() != View.INVISIBLE) {
            state = State.COLLAPSING;
            if (animated) {
                ViewGroup.LayoutParams params = mAddToCartContainer.getLayoutParams();
                // Matching the row's height lets the fading container cover the row completely.
                params.height = mQuantityContainer.getHeight();
                mAddToCartContainer.setLayoutParams(params);
                mAddToCartContainer.setVisibility(View.VISIBLE);

                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(200);
                mAddToCartContainer.startAnimation(alphaAnimation);
                alphaAnimation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mQuantityContainer.setVisibility(View.INVISIBLE);

                        ResizeAnimation anim = new ResizeAnimation(
                                mAddToCartContainer,
                                null, mQuantityContainer.getHeight(), mAddToCartButton.getHeight(),
                                getResources().getInteger(R.integer.half_anim_speed));
                        anim.setDuration(200);
                        mAddToCartContainer.startAnimation(anim);
                        state = State.COLLAPSED;
                    }
                });
            } else {
                ViewGroup.LayoutParams params = mAddToCartContainer.getLayoutParams();
                // WRAP_CONTENT gives the container back its natural button height and undoes any
                // fixed height left by expand.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mAddToCartContainer.setLayoutParams(params);
                mAddToCartContainer.setVisibility(View.VISIBLE);

                mQuantityContainer.setVisibility(View.INVISIBLE);
                state = State.COLLAPSED;
            }
        } else {
            // This branch runs when the cell is already collapsed or in between. It resets size
            // and visibility without animation and forces state to COLLAPSED.
            ViewGroup.LayoutParams params = mAddToCartContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mAddToCartContainer.setLayoutParams(params);
            mAddToCartContainer.setVisibility(View.VISIBLE);

            mQuantityContainer.setVisibility(View.INVISIBLE);
            state = State.COLLAPSED;
        }
    }

    /**
     * Only the decrement, increment and add-to-cart buttons are affected; the trash can and the
     * secondary icon stay clickable.
     */
    public void disable() {
        mDecrementButton.setClickable(false);
        mIncrementButton.setClickable(false);
        mAddToCartButton.setClickable(false);
    }

    public void enable() {
        mDecrementButton.setClickable(true);
        mIncrementButton.setClickable(true);
        mAddToCartButton.setClickable(true);

    }

    /**
     * Returns early if the add-to-cart container is already INVISIBLE or the row already VISIBLE,
     * so repeated calls don't restart the animation. When animated, the container is resized from
     * the button's height to the row's height and then fades out over 200 ms. state becomes
     * EXPANDED only when that fade ends.
     */
    public void expand(boolean animated) {
        if (mAddToCartContainer.getVisibility() == View.INVISIBLE || mQuantityContainer.getVisibility() == View.VISIBLE) {
            return;
        }

        state = State.EXPANDING;
        if (animated) {
            final ResizeAnimation anim = new ResizeAnimation(
                    mAddToCartContainer,
                    null, mAddToCartButton.getHeight(), mQuantityContainer.getHeight(),
                    getResources().getInteger(R.integer.half_anim_speed));
            anim.setDuration(200);
            mAddToCartContainer.startAnimation(anim);

            anim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    final AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                    alphaAnimation.setDuration(200);
                    mAddToCartContainer.startAnimation(alphaAnimation);
                    alphaAnimation.setAnimationListener(new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mAddToCartContainer.setVisibility(View.INVISIBLE);
                            state = State.EXPANDED;
                        }
                    });

                    // The row is made visible as the fade starts, so it shows through while the
                    // container fades out.
                    mQuantityContainer.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // INVISIBLE, unlike GONE, keeps the container's space, so it is sized to the row to
            // keep the cell height equal to the row's height.
            ViewGroup.LayoutParams params = mAddToCartContainer.getLayoutParams();
            params.height = mQuantityContainer.getHeight();
            mAddToCartContainer.setLayoutParams(params);

            mQuantityContainer.setVisibility(View.VISIBLE);
            mAddToCartContainer.setVisibility(View.INVISIBLE);
            state = State.EXPANDED;
        }
    }

    /**
     * Decides by heights instead of visibility, so it acts whenever the container is taller than
     * the button, for example when expand left it at the row's height. Otherwise it does nothing
     * and leaves state alone. Before the first layout both heights are 0, so it does nothing.
     */
    public void forceCollapse(boolean animated) {
        if (mAddToCartContainer.getHeight() > mAddToCartButton.getHeight()) {
            state = State.COLLAPSING;
            if (animated) {
                ViewGroup.LayoutParams params = mAddToCartContainer.getLayoutParams();
                params.height = mQuantityContainer.getHeight();
                mAddToCartContainer.setLayoutParams(params);
                mAddToCartContainer.setVisibility(View.VISIBLE);

                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(200);
                mAddToCartContainer.startAnimation(alphaAnimation);
                alphaAnimation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mQuantityContainer.setVisibility(View.INVISIBLE);

                        ResizeAnimation anim = new ResizeAnimation(
                                mAddToCartContainer,
                                null, mQuantityContainer.getHeight(), mAddToCartButton.getHeight(),
                                getResources().getInteger(R.integer.half_anim_speed));
                        anim.setDuration(200);
                        mAddToCartContainer.startAnimation(anim);
                        state = State.COLLAPSED;
                    }
                });
            } else {
                ViewGroup.LayoutParams params = mAddToCartContainer.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mAddToCartContainer.setLayoutParams(params);
                mAddToCartContainer.setVisibility(View.VISIBLE);

                mQuantityContainer.setVisibility(View.INVISIBLE);
                state = State.COLLAPSED;
            }
        }
    }

    /**
     * Returns the text as shown, so callers have to parse it if they need a number.
     */
    public String getQuantity() {
        return mCurrentQuantityTextView.getText().toString();
    }

    public @NonNull
    State getState() {
        return state;
    }

    /**
     * True while an expand or collapse has started but its final step has not yet set state.
     */
    public boolean isChanging() {
        return state == State.EXPANDING || state == State.COLLAPSING;
    }

    public boolean isCollapsed() {
        return state == State.COLLAPSED;
    }

    public boolean isExpanded() {
        return state == State.EXPANDED;
    }

    public void setAddToCartListener(OnAddToCartListener callback) {
        mAddToCartCallback = callback;
    }

    /**
     * Only the add-to-cart container's alpha changes; the quantity row is left as it is.
     */
    public void setAlphaQuantityContainer(float value) {
        mAddToCartContainer.setAlpha(value);
    }

    public void setMaxQuantityIconVisible(boolean visible) {
        // The selected flag on the increment button marks the maximum quantity, and it is only
        // written when it actually changes.
        if (visible != mIncrementButton.isSelected()) {
            mIncrementButton.setSelected(visible);
        }
    }

    public void setQuantity(CharSequence quantity) {
        mCurrentQuantityTextView.setText(quantity);
    }

    public void setQuantityChangedListener(OnQuantityChangedListener callback) {
        mQuantityChangedCallback = callback;
    }

    public void setSecondaryIcon(@DrawableRes int resId) {
        // A resId of 0 or less hides the icon with GONE, so it takes no space in the row.
        if (resId > 0) {
            mFavoriIcon.setVisibility(View.VISIBLE);
            mFavoriIcon.setImageResource(resId);
        } else {
            mFavoriIcon.setVisibility(View.GONE);
        }
    }

    public void setSecondaryIconClickListner(OnClickListener onClickListener) {
        mFavoriIcon.setOnClickListener(onClickListener);
    }

    public void showTrashCan(boolean visible) {
        mTrashCanContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Showing the trash can hides the add-to-cart container with GONE, but hiding the trash
        // can does not bring it back. Every branch of collapse sets it VISIBLE again, and state is
        // not changed here.
        if (visible) {
            mAddToCartContainer.setVisibility(View.GONE);
        }
    }
}
