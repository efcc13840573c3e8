/*
 * A table layout whose height is measured under the same constraint as its width.
 */
package com.lanlevio.chronodrive.globals.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

public class SquareTableLayout extends TableLayout {

	public SquareTableLayout(Context context) {
		super(context);
	}

	public SquareTableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an exact width spec, the result is a square of that width.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
