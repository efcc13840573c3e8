/*
 * Contract for the app's analytics: screen views, click events, deep link attribution, user
 * identity and raw Firebase events. In TagManagerImpl, deep link and app link UTM values are first
 * stored by sendTagEventApplinkAndDeeplink and then merged into the next screen view of the screen
 * the link points to. Click events and the push screen view without redirection are logged at
 * once.
 */
package com.lanlevio.chronodrive.globals.trackers;

import android.app.Activity;
import android.os.Bundle;

import fr.lanlevio.datamanager.manager.linking.deeplinking.model.DeepLink;

public interface TagManager {

    String getTC_UNIQUE_ID();

    /**
     * Stores UTM and redirect values for the given link instead of logging them, to be attached to
     * a later screen view.
     */
    void sendTagEventApplinkAndDeeplink(UtmTag utmTag, DeepLink deepLink);

    void sendTagEventClick(String eventCategory, String eventAction, String eventLabel);
    void sendTagEventClick(String eventCategory, String eventAction, String eventLabel, String eventValue);
    void sendTagEventClickAddCart(String eventCategory,
	    String productId, String eventAction, String productName,
	    String productMastercategory, String productPrice, String productPsc);

    void sendTagScreenProductView(String template, TagScreen screen,
	    String productID, String productName, String productMastercategory, String productPrice, String pageNiv1, String pageNiv2, String pageNiv3, String productPSC, Activity activity);

    void sendTagScreenSearchView(String template, TagScreen screen,
	    String searchKeyword, String searchResults, String pageNiv1, String pageNiv2, String pageNiv3, Activity activity);

    void sendTagScreenView(String template, TagScreen screen, String pageNiv1, String pageNiv2, String pageNiv3, Activity activity);

    void sendTagScreenViewFromAccengageNoRedirection(String template, TagScreen screen, String pageNiv1, String pageNiv2, String pageNiv3, UtmTag utmTag);

    void sendTagShelvesView(String template, TagScreen screen, String pageNiv1, String pageNiv2, String pageNiv3,
	    String listType, String searchRedirect, String searchKeyword, String pageNiv4, Activity activity);

    void setScreenName(Activity activity, String name);

    /**
     * Sets a flag read back through getEventIsAlreadySendFromMain; the implementation never clears
     * it.
     */
    void eventIsAlreadySendFromMain();

    Boolean getEventIsAlreadySendFromMain();

    void setUserId();

    void logEvent(String event, Bundle params);

    void setUserProperty(String userUniqueId, String valueOfId);
}
