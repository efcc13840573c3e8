/*
 * Holds string keys for broadcast actions and their extras, with TAG prefixed onto every OPEN_*
 * key so, for example, OPEN_URL becomes "ChronoDataBroadcastAction_OPEN_URL".
 */
package fr.lanlevio.datamanager.globals;

public interface ChronoDataBroadcastAction {

    public static final String TAG = "ChronoDataBroadcastAction";

    String OPEN_URL = TAG + "_OPEN_URL";

    String OPEN_URL_EXTRA = TAG + "_OPEN_URL_EXTRA";

    String OPEN_PRODUCT = TAG + "_OPEN_PRODUCT";

    String OPEN_PRODUCT_EXTRA = TAG + "_OPEN_PRODUCT_EXTRA";

    String OPEN_PRODUCT_ORIGIN_EXTRA = TAG + "_OPEN_PRODUCT_ORIGIN_EXTRA";

    String OPEN_CATEGORY = TAG + "_OPEN_CATEGORY";

    String OPEN_CATEGORY_ORIGIN_EXTRA = TAG + "_OPEN_CATEGORY_ORIGIN_EXTRA";

    String OPEN_CATEGORY_EXTRA = TAG + "_OPEN_CATEGORY_EXTRA";

    /**
     * No TAG prefix here, so these two keys are just their own literal text.
     */
    String PRODUCT_ID = "PRODUCT_ID";

    String ACTION_PANIER_FAILED = "ACTION_PANIER_FAILED";

}
