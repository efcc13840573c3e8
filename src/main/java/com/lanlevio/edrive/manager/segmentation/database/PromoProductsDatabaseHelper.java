package com.lanlevio.edrive.manager.segmentation.database;

import android.content.Context;

/**
 * Helper class managing access to the promo data for the segmentation in a sqlite database.
 */
public class PromoProductsDatabaseHelper extends AbstractPromoDatabaseHelper<PromoProduct> {

    /**
     * Raising this runs onUpgrade, which does nothing, so schema changes would not reach databases
     * already created at version 1.
     */
    private final static int    DB_VERSION  = 1;
    private final static String DB_NAME     = "SEG_PROMO_PRODUCTS.db";

    /**
     * Singleton instance of the database helper.
     */
    private static PromoProductsDatabaseHelper sInstance;

    /**
     * Creates a new {@code PromoProductsDatabaseHelper} instance for a given context.
     *
     * @param context   the context from which the db info is retrieved.
     */
    private PromoProductsDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION, PromoProduct.class);
    }

    /**
     * Returns the singleton instance of the promo products database helper.
     *
     * @param context   the context used to create the helper on first call.
     */
    public static synchronized PromoProductsDatabaseHelper getInstance(Context context) {
        // Use the application context, which will ensure that you don't accidentally leak an Activity's context.
        if (sInstance == null) {
            // Synchronized, so concurrent first calls share one helper. Only the first caller's
            // context is used, and later ones are ignored.
            sInstance = new PromoProductsDatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

}
