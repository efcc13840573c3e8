package com.lanlevio.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Plays the animations of list rows: on showing a row, and on hiding it before its content changes.
 */
public interface Animator {

	void openAnimation(View view);

	void closeAnimation(View view, Animation.AnimationListener listener);
}
