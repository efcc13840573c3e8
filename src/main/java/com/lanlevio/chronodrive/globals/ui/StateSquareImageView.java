/*
 * An image view whose measured height always equals its measured width. While pressed, it tints
 * its drawable with a multiply color filter and removes it on release.
 */
package com.lanlevio.chronodrive.globals.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanlevio.chronodrive.R;

public class StateSquareImageView extends ImageView {

	public StateSquareImageView(Context context) {
		super(context);
	}

	public StateSquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StateSquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The normal measurement runs first so the width reflects the spec and the drawable; the
		// height result is then replaced.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// For keeping a square image
		int measuredWidth = getMeasuredWidth();

		// For example, a measured 200x150 becomes 200x200.
		setMeasuredDimension(measuredWidth, measuredWidth);
	}

	@Override
	public void setPressed(boolean pressed) {
		if (pressed) {
			setColorFilter(getResources().getColor(R.color.white_transparent_80), PorterDuff.Mode.MULTIPLY);
		} else {
			// Clearing drops any color filter, including one set by other code.
			clearColorFilter();
		}

		super.setPressed(pressed);
	}

}
