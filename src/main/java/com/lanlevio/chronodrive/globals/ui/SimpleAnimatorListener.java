package com.lanlevio.chronodrive.globals.ui;

import com.nineoldandroids.animation.Animator;

/**
 * An animator listener that does nothing, so that a caller overrides only the callbacks it needs.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
