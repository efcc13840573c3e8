/*
 * Screen name string constants, implicitly public static final; each value equals its constant
 * name except SUGGESTIONS, whose value is SUGGEST.
 */
package fr.lanlevio.datamanager.manager.cart;

public interface ScreenNames {

    String ORDER = "ORDER";
    String RECIPES = "RECIPES";
    String PROMO = "PROMO";
    String MEMO = "MEMO";
    String FAVORITES = "FAVORITES";
    String NEWS = "NEWS";
    String SEARCH = "SEARCH";
    String SEARCH_REDIRECT = "SEARCH_REDIRECT";
    String ARBO = "ARBO";
    String SCAN = "SCAN";
    String LIST = "LIST";
    String PUSH_HOME = "PUSH_HOME";
    String PUSH_RECO = "PUSH_RECO";
    String SUGGESTIONS = "SUGGEST";
    String APPLINK_HOME = "APPLINK_HOME";
}
