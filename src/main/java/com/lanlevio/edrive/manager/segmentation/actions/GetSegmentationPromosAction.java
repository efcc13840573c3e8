/*
 * Segmentation action that posts to the promos endpoint held in config. Its constructor asks the
 * DIManagerEDrive component to inject the instance.
 */
package com.lanlevio.edrive.manager.segmentation.actions;

import com.lanlevio.edrive.di.DIManagerEDrive;

import javax.inject.Inject;

/**
 * Get promo product list for a given shop
 */
public class GetSegmentationPromosAction extends AbstractGetSegmentationAction {

    public static final String TAG = GetSegmentationPromosAction.class.getSimpleName();

    @Inject
    public GetSegmentationPromosAction() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    String getUrl() {
        // Read during perform, so config must already be set when perform is called.
        return config.getSEGMENTATION_PROMOS();
    }
}
