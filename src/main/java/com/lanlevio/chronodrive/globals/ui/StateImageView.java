/*
 * An image view that tints its drawable with a multiply color filter while pressed and removes it
 * on release.
 */
package com.lanlevio.chronodrive.globals.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanlevio.chronodrive.R;

public class StateImageView extends ImageView {

	public StateImageView(Context context) {
		super(context);
	}

	public StateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setPressed(boolean pressed) {
		if (pressed) {
			setColorFilter(getResources().getColor(R.color.white_transparent_80), PorterDuff.Mode.MULTIPLY);
		} else {
			// Clearing drops any color filter, including one set by other code.
			clearColorFilter();
		}

		// The filter is set before the pressed state is passed on.
		super.setPressed(pressed);
	}

}
