/*
 * Opens the default camera, adds a CameraPreview child that feeds preview frames to this view, and
 * tries to decode each frame as a barcode with one shared MultiFormatReader. After a failed
 * decode, the next frame is requested through a one-shot callback; after a successful one, no new
 * frame is requested here. stopCamera tears down the preview and then the camera; startCamera
 * calls it first, so calling start twice never keeps two cameras open.
 */
package com.lanlevio.chronodrive.main.scan;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import timber.log.Timber;

/**
 * The camera preview of the scan screen: shows the camera through a CameraPreview, decodes each
 * preview frame with ZXing and hands the first code read to the ResultHandler; frames without a
 * code ask for the next one.
 */
public class ZXingScannerView extends FrameLayout implements Camera.PreviewCallback {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /**
     * Shared by every frame; onPreviewFrame resets it after each attempt so no state carries over.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private CameraPreview mPreview;
    private Camera mCamera;
    private ResultHandler mResultHandler;
    /**
     * Kept here so a value set before startCamera still reaches the preview built there.
     */
    private boolean mAutoFocus = true;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void setAutoFocus(boolean state) {
        mAutoFocus = state;
        if (mPreview != null) {
            mPreview.setAutoFocus(state);
        }
    }

    public void startCamera(Activity activity) {
        stopCamera();
        try {
            // Camera.open throws when the camera is busy or denied, and returns null when there is
            // no back-facing camera; both end with mCamera null and no preview added.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Timber.w(e, "camera unavailable");
            mCamera = null;
        }
        if (mCamera == null) {
            return;
        }
        // The camera is attached to the preview before the preview enters the layout and before
        // initCameraPreview starts it.
        mPreview = new CameraPreview(getContext());
        mPreview.setCamera(activity, mCamera, this);
        addView(mPreview);
        mPreview.initCameraPreview();
        mPreview.setAutoFocus(mAutoFocus);
    }

    public void stopCamera() {
        if (mPreview != null) {
            // The preview is stopped and removed before the camera is released, so it never drives
            // a camera that has already been freed.
            mPreview.stopCameraPreview();
            removeView(mPreview);
            mPreview = null;
        }
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Result result = null;
        try {
            // The frame is treated as a full-size luminance plane, using the camera's current
            // preview size, uncropped and not mirrored.
            Camera.Size size = camera.getParameters().getPreviewSize();
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | RuntimeException e) {
            result = null;
        } finally {
            reader.reset();
        }
        if (result != null) {
            if (mResultHandler != null) {
                // A code is dropped when no handler is set, and scanning still stops, since no new
                // frame is requested on this path.
                mResultHandler.handleResult(result);
            }
        } else {
            camera.setOneShotPreviewCallback(this);
        }
    }
}
