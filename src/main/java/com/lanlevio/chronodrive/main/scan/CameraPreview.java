/*
 * Shows a live Camera preview on this surface and keeps the camera refocusing while the preview
 * runs. The caller passes in the camera with setCamera and then calls initCameraPreview, which
 * registers this view for surface events. Each surface change restarts the preview through
 * stopCameraPreview and then showCameraPreview. Starting the preview picks the preview size
 * closest to the screen, sets the display orientation, arms a one-shot frame callback and starts
 * autofocus. The flags mPreviewing, mAutoFocus and mSurfaceCreated decide whether the autofocus
 * loop may go on.
 */
package com.lanlevio.chronodrive.main.scan;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.List;

import timber.log.Timber;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private Camera mCamera;
    private Camera.PreviewCallback mPreviewCallback;
    private Activity mActivity;
    /**
     * Starts true, so initCameraPreview leaves starting the preview to surfaceChanged. Set by
     * showCameraPreview and cleared by stopCameraPreview.
     */
    private boolean mPreviewing = true;
    private boolean mAutoFocus = true;
    private boolean mSurfaceCreated = false;
    /**
     * Created in setCamera. stopCameraPreview and autoFocusCB both use it, so setCamera has to run
     * before either of them.
     */
    private Handler mAutoFocusHandler;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void fixCameraOrientation(Configuration newConfig) {
        // A landscape configuration gives 0 degrees; portrait or an undefined orientation gives
        // 90.
        int rotation = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 0 : 90;
        mCamera.setDisplayOrientation(rotation);
    }

    /**
     * Two passes. The first keeps only sizes whose width/height is within 0.1 of targetRatio and
     * picks the one whose height is nearest h. If none fit the ratio, the second pass ignores the
     * ratio. Because the test is strict, a tie keeps the earlier size. Example: target 1.78 and h
     * 1080, with sizes 640x480, 1280x720 and 1920x1080. The first pass skips 640x480 (1.33) and
     * picks 1920x1080 (difference 0). The result is null only if sizes is empty.
     */
    private Camera.Size getOptimalCameraSize(List<Camera.Size> sizes, int h, double targetRatio) {
        final double ASPECT_TOLERANCE = 0.1;
        double minDiff = Double.MAX_VALUE;

        Camera.Size optimalSize = null;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if(Math.abs(size.height - h) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }

    private Camera.Size getOptimalPreviewSize() {
        if (mCamera == null) return null;

        List<Camera.Size> sizes = mCamera.getParameters().getSupportedPreviewSizes();
        final Point displayResolution = getScreenResolution(getContext());
        // Screen y is taken as width and x as height. For a portrait screen of 1080x1920 this
        // gives w 1920, h 1080 and a ratio of about 1.78. That matches camera preview sizes, which
        // are listed with width greater than height.
        final int w = displayResolution.y;
        final int h = displayResolution.x;
        final double aspectRatio = (double) w / h;

        // Returns null when the camera reports no preview sizes.
        if (sizes == null) return null;

        return getOptimalCameraSize(sizes, h, aspectRatio);
    }

    /**
     * Gives the default display size in pixels. Before API 13 it uses getWidth/getHeight, and on
     * later versions getSize.
     */
    public Point getScreenResolution(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point screen = new Point();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            screen.set(display.getWidth(), display.getHeight());
        } else {
            display.getSize(screen);
        }
        return screen;
    }

    /**
     * Does nothing until setCamera has supplied a camera. The push-buffer surface type is needed
     * for camera preview before API 11; later versions ignore it.
     */
    public void initCameraPreview() {
        if (mCamera != null) {
            getHolder().addCallback(this);
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // While mPreviewing is true, only a layout pass is requested, and the preview starts
            // once surfaceChanged fires. Otherwise the preview starts at once.
            if (mPreviewing) {
                requestLayout();
            } else {
                showCameraPreview();
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fixCameraOrientation(newConfig);
    }

    /**
     * Acts only while a camera is set and the preview runs; in any other state the new value is
     * dropped, not stored. Returning when the state is unchanged keeps a second autoFocus request
     * from being issued.
     */
    public void setAutoFocus(boolean state) {
        if (mCamera != null && mPreviewing) {
            if (state == mAutoFocus) {
                return;
            }
            mAutoFocus = state;
            if (mAutoFocus) {
                mCamera.autoFocus(autoFocusCB);
            } else {
                mCamera.cancelAutoFocus();
            }
        }
    }

    public void setCamera(Activity activity, Camera camera, Camera.PreviewCallback previewCallback) {
        mCamera = camera;
        mPreviewCallback = previewCallback;
        // Handler() binds to the looper of the calling thread, so doAutoFocus runs on that thread.
        mAutoFocusHandler = new Handler();
        mActivity = activity;
    }

    /**
     * Applies the size from getOptimalPreviewSize. The size must be set before startPreview, so
     * showCameraPreview calls this first on every start.
     */
    public void setupCameraParameters() {
        Camera.Size optimalSize = getOptimalPreviewSize();
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(optimalSize.width, optimalSize.height);
        mCamera.setParameters(parameters);
    }

    public void showCameraPreview() {
        if (mCamera != null) {
            try {
                // Set before the steps below. If one of them throws, the exception is only logged
                // and the flag stays true.
                mPreviewing = true;
                setupCameraParameters();
                mCamera.setPreviewDisplay(getHolder());
                fixCameraOrientation(mActivity.getResources().getConfiguration());
                // A one-shot callback delivers a single preview frame. Every later frame needs
                // another call to showCameraPreview.
                mCamera.setOneShotPreviewCallback(mPreviewCallback);
                mCamera.startPreview();
                if (mAutoFocus) {
                    mCamera.autoFocus(autoFocusCB);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public void stopCameraPreview() {
        if (mCamera != null) {
            try {
                mPreviewing = false;
                // Removes a pending doAutoFocus so the refocus loop stops before the preview does.
                mAutoFocusHandler.removeCallbacks(doAutoFocus);
                mCamera.cancelAutoFocus();
                // Clears the one-shot callback so no frame is delivered after the stop.
                mCamera.setOneShotPreviewCallback(null);
                mCamera.stopPreview();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /*
     * SurfaceHolder methods
     * */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stopping and then starting applies the new surface and size to the camera.
        if (holder.getSurface() == null) {
            return;
        }
        stopCameraPreview();
        showCameraPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so doAutoFocus will not refocus on a surface that is gone.
        mSurfaceCreated = false;
        stopCameraPreview();
    }

    /**
     * Runs 1000 ms after a focus pass ends. It checks every flag again because the preview may
     * have been stopped or the surface destroyed in the meantime. A failed autoFocus is logged,
     * and no new attempt is scheduled.
     */
    private Runnable doAutoFocus = new Runnable() {
        public void run() {
            if (mCamera != null && mPreviewing && mAutoFocus && mSurfaceCreated) {
                try {
                    mCamera.autoFocus(autoFocusCB);
                } catch (Exception e) {
                    Timber.w(e, "Unable to set autofocus");
                }
            }
        }
    };

    /**
     * Ignores success. Every finished focus pass schedules doAutoFocus one second later, which
     * keeps focus cycling until stopCameraPreview removes the pending runnable.
     */
    Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            mAutoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };
}
