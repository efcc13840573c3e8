/*
 * Holds the action strings for the app's broadcast intents. Each is this interface's fully
 * qualified name plus a dot and a suffix, so the values are namespaced by the package rather than
 * being bare words.
 */
package com.lanlevio.edrive.broadcast;

public interface BroadcastAction {
    /**
     * Interface fields are implicitly public, static and final, and these are computed when the
     * interface is initialized. Because they call getName() they are not compile-time constants,
     * so they cannot be used as switch case labels.
     */
    static final String ACTION_APPLICATION_LAUNCHED = BroadcastAction.class.getName() + ".APPLICATION_LAUNCHED";
    static final String ACTION_APPLICATION_FINISHED = BroadcastAction.class.getName() + ".APPLICATION_FINISHED";
    static final String ACTION_MAIN_ACTIVITY_LAUNCHED = BroadcastAction.class.getName() + ".MAIN_ACTIVITY_LAUNCHED";
    static final String ACTION_MAIN_ACTIVITY_FINISHED = BroadcastAction.class.getName() + ".MAIN_ACTIVITY_FINISHED";

    static final String ACTION_ADD_TO_CART_ERROR_BROADCAST = BroadcastAction.class.getName() + ".ACTION_ADD_TO_CART_ERROR_BROADCAST";

    static final String ACTION_CART_MODIFIED = BroadcastAction.class.getName() + ".ACTION_CART_MODIFIED";

    /**
     * The suffix SEARCH_CLOSE is in the reverse order of the constant's name. Receivers compare
     * the full string, so the suffix must be kept exactly as written.
     */
    static final String ACTION_CLOSE_SEARCH = BroadcastAction.class.getName() + ".SEARCH_CLOSE";

    static final String ACTION_PANIER = BroadcastAction.class.getName() + ".PANIER";

    static final String ACTION_USER = BroadcastAction.class.getName() + ".USER";

    static final String ACTION_CHANGE_SHOP = BroadcastAction.class.getName() + ".CHANGE_SHOP";

    static final String ACTION_ORDERS = BroadcastAction.class.getName() + ".ORDERS";

    static final String ACTION_LISTS = BroadcastAction.class.getName() + ".LISTS";

    static final String ACTION_TOP_CART = BroadcastAction.class.getName() + ".TOP_CART";

    static final String ACTION_FAVORITE = BroadcastAction.class.getName() + ".FAVORITE";


    /**
     * Unlike most suffixes above, these two keep the ACTION_ prefix, giving values such as
     * "...BroadcastAction.ACTION_LOGIN".
     */
    static final String ACTION_LOGIN = BroadcastAction.class.getName() + ".ACTION_LOGIN";
    static final String ACTION_LOGOUT = BroadcastAction.class.getName() + ".ACTION_LOGOUT";
}
