/*
 * Static helpers that assign a UserBarcodeManager or a CustomerRepository directly into a
 * HomepageCardDialogFragment's fields, with no null checks.
 */
package unnamed;

public final class RouteFieldSetter {

    public static void setNode(HomepageCardDialogFragment fragment, UserBarcodeManager barcodeManager) {
        fragment.barcodeManager = barcodeManager;
    }

    public static void setMeta(HomepageCardDialogFragment fragment, CustomerRepository customerRepository) {
        fragment.customerRepository = customerRepository;
    }
}
