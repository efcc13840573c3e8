package com.lanlevio.edrive.manager.segmentation.database;

/**
 * Contract for objects that can be promo segmentation items.
 */
public interface PromoItem { }
