package com.lanlevio.edrive.manager.segmentation.database;

import android.content.Context;

/**
 * Same pattern as the products helper, but with its own database file, so clearing one table never
 * touches the other.
 */
public class PromoShelvesDatabaseHelper extends AbstractPromoDatabaseHelper<PromoShelf> {

    /**
     * Raising this runs the empty onUpgrade, so an existing version-1 database keeps its old
     * schema.
     */
    private final static int    DB_VERSION  = 1;
    private final static String DB_NAME     = "SEG_PROMO_SHELVES.db";

    /**
     * Singleton instance of the database helper.
     */
    private static PromoShelvesDatabaseHelper sInstance;

    /**
     * Creates a new {@code PromoShelvesDatabaseHelper} instance for a given context.
     *
     * @param context   the context from which the db info is retrieved.
     */
    private PromoShelvesDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION, PromoShelf.class);
    }

    /**
     * Returns the singleton instance of the promo shelves database helper.
     *
     * @param context   the context used to create the helper on first call.
     */
    public static synchronized PromoShelvesDatabaseHelper getInstance(Context context) {
        // Use the application context, which will ensure that you don't accidentally leak an Activity's context.
        if (sInstance == null) {
            // Only the first context is used. Later calls return the same instance, whatever
            // context they pass.
            sInstance = new PromoShelvesDatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }
}
