/*
 * Segmentation action that posts to the shelves endpoint held in config. Its constructor asks the
 * DIManagerEDrive component to inject the instance.
 */
package com.lanlevio.edrive.manager.segmentation.actions;

import com.lanlevio.edrive.di.DIManagerEDrive;

import javax.inject.Inject;

/**
 * Get promo shelves for a given shop
 */
public class GetSegmentationShelvesAction extends AbstractGetSegmentationAction {

    public static final String TAG = GetSegmentationShelvesAction.class.getSimpleName();

    @Inject
    public GetSegmentationShelvesAction() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    String getUrl() {
        // Read during perform, so config must already be set when perform is called.
        return config.getSEGMENTATION_SHELVES();
    }
}
