/*
 * Implements a sort control with an up and a down arrow; each tap switches the direction, and the
 * chosen direction is reported to one SortViewListener. onClick, resetMode, setSelected and state
 * restore each change the mode, refresh the accessibility description and call updateView.
 * updateView tints the active arrow and notifies the listener only for UP or DOWN. The mode
 * survives configuration changes through SavedState.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlevio.chronodrive.R;

/**
 * Sort view can be clicked to set its mode
 */
@SuppressWarnings("WeakerAccess")
public class SortView extends LinearLayout implements View.OnClickListener {
    protected final LinearLayout containerArrow;
    protected final TextView title;
    protected final ImageView imageUp;
    protected final ImageView imageDown;
    protected String contentDescriptionUp;
    protected String contentDescriptionDown;
    protected Context context;
    /**
     * Starts unselected; clicks alone never return the mode to NOT_SELECTED.
     */
    protected SortMode mode = SortMode.NOT_SELECTED;
    protected SortViewListener listener;

    public SortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        // The indices read below follow the order of this array: text, then the up description,
        // then the down description.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, R.attr.contentDescriptionUp, R.attr.contentDescriptionDown});
        CharSequence text = typedArray.getText(0);
        contentDescriptionUp = typedArray.getString(1);
        contentDescriptionDown = typedArray.getString(2);
        // The TypedArray must be recycled once the values are read.
        typedArray.recycle();

        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_sort, this, true);
        title = findViewById(R.id.filter_text);
        imageUp = findViewById(R.id.filter_img_up);
        imageDown = findViewById(R.id.filter_img_down);
        containerArrow = findViewById(R.id.filter_img_container);

        title.setText(text);

        // The title and the arrow container share this listener, so a tap anywhere on the control
        // changes the mode.
        containerArrow.setOnClickListener(this);
        title.setOnClickListener(this);
        setOnClickListener(this);

        setFocusable(true);
        setFocusableInTouchMode(true);
        // The children are hidden from accessibility, so the control is announced as one element
        // with its custom description.
        title.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        containerArrow.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        setCustomContentDescription();
    }

    /**
     * Update view according to the mode
     */
    private void updateView(boolean fromClic) {
        // Both arrows use the same drawable, with the lower one turned 180 degrees; only the
        // active direction gets the green tint.
        switch (mode) {
            case NOT_SELECTED:
                imageUp.setImageResource(R.drawable.fleche);
                imageUp.clearColorFilter();
                imageDown.setImageResource(R.drawable.fleche);
                imageDown.setRotation(180);
                imageDown.clearColorFilter();
                break;
            case UP:
                imageUp.setImageResource(R.drawable.fleche);
                imageUp.setColorFilter(context.getResources().getColor(R.color.green_filter));
                imageDown.setImageResource(R.drawable.fleche);
                imageDown.setRotation(180);
                imageDown.clearColorFilter();
                break;
            case DOWN:
                imageUp.setImageResource(R.drawable.fleche);
                imageUp.clearColorFilter();
                imageDown.setImageResource(R.drawable.fleche);
                imageDown.setRotation(180);
                imageDown.setColorFilter(context.getResources().getColor(R.color.green_filter));
                break;
        }
        // NOT_SELECTED never notifies, so FiltersView does not re-enter onSortSelected when it
        // deselects views; a restored UP or DOWN does notify.
        if (listener != null && mode != SortMode.NOT_SELECTED) {
            listener.onSortSelected(this, mode);
        }
    }

    @Override
    public void onClick(View v) {
        // NOT_SELECTED and DOWN go to UP, and UP goes to DOWN.
        switch (mode) {
            case NOT_SELECTED:
            case DOWN:
                mode = SortMode.UP;
                break;
            case UP:
                mode = SortMode.DOWN;
                break;
        }
        setCustomContentDescription();
        updateView(true);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // A null mode leaves the current mode and view untouched.
        if (ss.mode != null) {
            mode = ss.mode;
            setCustomContentDescription();
            updateView(false);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.mode = mode;
        return ss;
    }

    /**
     * Clears the selection without notifying the listener.
     */
    public void resetMode() {
        mode = SortMode.NOT_SELECTED;
        setCustomContentDescription();
        updateView(true);
    }

    /**
     * Accessibilité : set custom content description
     */
    protected void setCustomContentDescription() {
        // Describes what the next tap does: in UP the next tap gives DOWN, so the down description
        // is used; otherwise the up one is used.
        if (mode == SortMode.UP) {
            setContentDescription(contentDescriptionDown);
        } else {
            setContentDescription(contentDescriptionUp);
        }
    }

    public void setListener(SortViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean shouldBeSelected) {
        // true selects UP and false clears; super.setSelected is not called, so only the mode
        // changes.
        mode = shouldBeSelected ? SortMode.UP : SortMode.NOT_SELECTED;
        setCustomContentDescription();
        updateView(true);
    }

    public enum SortMode {
        NOT_SELECTED, UP, DOWN
    }

    public interface SortViewListener {
        void onSortSelected(SortView sortView, SortMode sortMode);
    }

    /**
     * Saved state holding the SortView mode
     */
    static class SavedState extends BaseSavedState {
        SortMode mode;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // The enum is read back with readSerializable, matching writeSerializable in
            // writeToParcel.
            mode = (SortMode) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSerializable(mode);
        }

        public static final Parcelable.Creator<SortView.SavedState> CREATOR
                = new Parcelable.Creator<SortView.SavedState>() {
            public SortView.SavedState createFromParcel(Parcel in) {
                return new SortView.SavedState(in);
            }

            public SortView.SavedState[] newArray(int size) {
                return new SortView.SavedState[size];
            }
        };
    }
}
