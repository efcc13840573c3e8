/*
 * Turns one view half a turn about its vertical axis over 700 ms and swaps in a second view at the
 * midpoint, so one appears to flip into the other. initialize creates the Camera and center point
 * that applyTransformation uses, so it must run first. reverse swaps the views and the turning
 * direction.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private final static int DEPTH = 400;
    private int mDepthZ;
    private Camera camera;

    private float centerX;
    private float centerY;
    private boolean forward = true;
    private View fromView;
    private View toView;

    /**
     * Creates a 3D flip animation between two views.
     *
     * @param fromView First view in the animation sequence.
     * @param toView   Second view in the animation sequence.
     */
    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;

        setDuration(700);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Math.PI cancels out, so degrees is interpolatedTime times 180: 0.25 gives 45 and 0.75
        // gives 135.
        final float degrees = (float) (interpolatedTime * Math.PI * 180.0 / Math.PI);
        float rotationAngle = degrees;
        boolean isFirstHalf = true;

        // From halfway on, 180 is subtracted, so 0.75 becomes -45, and the views swap while the
        // turn is edge-on.
        if (interpolatedTime >= 0.5f) {
            rotationAngle -= 180.0f;

            fromView.setVisibility(View.INVISIBLE);
            toView.setVisibility(View.VISIBLE);
            isFirstHalf = false;
        }

        // Forward runs negate the angle: 0 to -90 over the first half, then 90 back to 0.
        if (forward)
            rotationAngle = -rotationAngle;

        final Matrix matrix = t.getMatrix();

        camera.save();
        // The depth peaks at 200 at the midpoint and returns to 0 at both ends; the scale below
        // goes from 1 to 0.5 and back.
        if (isFirstHalf)
            camera.translate(0.0f, 0.0f, DEPTH * interpolatedTime);
        else
            camera.translate(0.0f, 0.0f, DEPTH * (1f - interpolatedTime));
        camera.rotateY(rotationAngle);
        camera.getMatrix(matrix);
        camera.restore();

        if (isFirstHalf) {
            float s = 1f - interpolatedTime;
            matrix.preScale(s, s);
        } else {
            float s = interpolatedTime;
            matrix.preScale(s, s);
        }
        // Moving to and from the center makes rotation and scale pivot on the view's middle.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = (width / 2);
        centerY = (height / 2);
        camera = new Camera();
        mDepthZ = 3 * DEPTH;
    }

    /**
     * forward stays false from then on, so a second call swaps the views back but keeps the
     * reversed direction.
     */
    public void reverse() {
        this.forward = false;
        View switchView = toView;
        toView = fromView;
        fromView = switchView;
    }

}
