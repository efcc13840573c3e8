/*
 * An Animation that produces an integer progress value for a listener on each frame instead of
 * transforming a view. setProgress moves the start point to the last produced position and stores
 * a non-negative distance to the target. For example, with currentPos 30, setProgress(80) gives
 * from 30 and diff 50, so the frame at interpolated time 0.5 reports 55. setProgress(20) from the
 * same start gives diff 0, so the value stays at 30 and progress never goes backwards.
 */
package com.lanlevio.chronodrive.launch.login;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

public class SmoothProgressAnimation extends Animation {

    public interface OnProgressListener {

        void onProgress(final int progress);
    }

    private OnProgressListener listener;

    private int diff = 0;
    private int from = 0;
    private int currentPos = 0;

    public SmoothProgressAnimation() {
        // By default progress slows toward its target, using a deceleration factor of 2.
        this(new DecelerateInterpolator(2));
    }

    public SmoothProgressAnimation(final Interpolator interpolator) {
        setInterpolator(interpolator);
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t) {
        // The int cast truncates, so 30 + 50 × 0.33 reports 46.
        currentPos = (int) (from + diff * interpolatedTime);
        if (listener != null) {
            listener.onProgress(currentPos);
        }
    }

    /**
     * Sets the starting value that the next setProgress call will animate from.
     */
    public void setCurrentPos(final int pos) {
        currentPos = pos;
    }

    public void setOnProgressListener(final OnProgressListener listener) {
        this.listener = listener;
    }

    public void setProgress(int percentage) {
        this.from = this.currentPos;
        this.diff = Math.max(percentage - from, 0);
    }
}
