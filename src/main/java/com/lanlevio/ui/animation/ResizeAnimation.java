package com.lanlevio.ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Resizes mView from start to end size over the duration. diffX holds the height change and diffY
 * the width change; a zero change leaves that dimension untouched.
 */
public class ResizeAnimation extends Animation {
	private int diffY;
	private float diffX;
	private int startH;
	private int startW;
	private ViewGroup viewContent;
	private View mView;

	/**
	 * @param view
	 *            the view which should change his size
	 * @param viewContent
	 *            the content changing his size, usually an LinearLayout
	 * @param startHeight
	 *            => initial height of layout
	 * @param endHeight
	 *            => end height of layout
	 * @param startWidth
	 *            => initial width of layout
	 * @param endWidth
	 *            => end width of layout
	 * @param duration
	 *            => duration of animation
	 */
	public ResizeAnimation(View view, ViewGroup viewContent, int startHeight,
			int endHeight, int startWidth, int endWidth, int duration) {
		this.viewContent = viewContent;
		this.mView = view;
		startH = startHeight;
		startW = startWidth;
		// Worked example: startHeight 100 and endHeight 300 give diffX 200.
		diffX = endHeight - startHeight;
		diffY = endWidth - startWidth;
		setDuration(duration);
	}

	/**
	 * @param view
	 *            the view which should change his size
	 * @param viewContent
	 *            the content changing his size, usually an LinearLayout
	 * @param startHeight
	 *            => initial height of layout
	 * @param endHeight
	 *            => end height of layout
	 * @param duration
	 *            => duration of animation
	 */
	public ResizeAnimation(View view, LinearLayout viewContent,
			int startHeight, int endHeight, int duration) {
		// Passing 0 for both widths makes diffY zero, so only the height is animated.
		this(view, viewContent, startHeight, endHeight, 0, 0, duration);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Example: startH 100, diffX 200, interpolatedTime 0.5 gives height 200. The cast
		// truncates toward zero.
		if (diffX != 0) {
			mView.getLayoutParams().height = startH
					+ (int) (diffX * interpolatedTime);
		}
		if (diffY != 0) {
			mView.getLayoutParams().width = startW
					+ (int) (diffY * interpolatedTime);
		}
		// Needed so the new layout param values are measured and drawn on each frame.
		mView.requestLayout();
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The content gets its final size at once, before any frame runs, so the animated view
		// reveals content that is already laid out.
		if (viewContent != null) {
			if (diffX != 0) {
				viewContent.getLayoutParams().height = (int) (startH + diffX);
			}
			if (diffY != 0) {
				viewContent.getLayoutParams().width = startW + diffY;
			}
		}

	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
