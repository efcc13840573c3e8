/*
 * Sends analytics to Firebase Analytics, each event carrying a bundle that starts from shared
 * context built by initTag (environment, shop, user id, last order date and recency, login state)
 * and is then filled with the caller's values, dropping empty ones. Screen views go through
 * sendEventIfNotDeeplinkRedirInProgress, which works with the single storedEvent slot:
 * sendTagEventApplinkAndDeeplink fills it, screen views for another screen are dropped while it is
 * set, and the first view of the linked screen sends the stored UTM values and empties it. Without
 * a stored link, UTM values of a push saved as JSON under "PREF_PUSH" are used once and removed.
 */
package com.lanlevio.chronodrive.globals.trackers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lanlevio.chronodrive.BuildConfig;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.Environment;
import com.lanlevio.chronodrive.launch.Push;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.user.UserManager;

import fr.lanlevio.datamanager.manager.linking.deeplinking.model.DeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.HomeScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.NewProductsScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ProductDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.PromoScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.RecipeDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ShelfDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ShelveRecipeDeepLink;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class TagManagerImpl implements TagManager {

    private static String TAG = "TagManagerImpl";

    private FirebaseAnalytics firebaseAnalytics;
    private Context context;
    /**
     * Screen names are cut to this many characters, so a 150-character name keeps only its first
     * 99.
     */
    private static int SCREEN_NAME_MAX_LENGTH = 99;
    /**
     * Only eventIsAlreadySendFromMain changes this, setting it to true; nothing in this class
     * resets it.
     */
    private Boolean isAlreadySendFromMain = false;
    /**
     * Pending deep link target and its UTM values, null when no link is being followed; only one
     * is kept, so a second link replaces the first.
     */
    private Pair<DeepLink, Map<String, String>> storedEvent;
    /**
     * Null until the asynchronous lookup started in the constructor succeeds; a failed lookup
     * leaves it null.
     */
    private String appInstanceId;

    //region INJECTION
    @Inject
    UserManager userManager;
    @Inject
    ChronoOrderDao chronoOrderDao;
    //endregion

    public TagManagerImpl(Context context) {
	// Injection runs first so userManager and chronoOrderDao are set before any tag bundle is
	// built.
	DIManagerChronoDrive.getComponent().inject(this);

	this.context = context;
	firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    // The app instance id arrives asynchronously, so calls made right after construction can still
    // see appInstanceId as null.
    firebaseAnalytics.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
        @Override
        public void onComplete(@NonNull Task<String> task) {
            if (task.isSuccessful()) {
                    appInstanceId = task.getResult();
            }
        }
    });
    }

    //region FIREBASE INIT
    private Bundle initTag() {
	Bundle bundle = new Bundle();

	// Any build environment other than PRODUCTION is reported as qualification.
	String env = BuildConfig.ENVIRONMENT != Environment.PRODUCTION ?
		"qualification" : "production";
	bundle.putString("ENV_WORK", env);

	// Without a user session only ENV_WORK is sent; the shop id is added only when positive and
	// the user id only when non-empty.
	if (userManager.getUserSession() != null) {
	    if (userManager.getUserSession().getShopID() > 0)
		bundle.putString("ENV_STOREDRIVE_ID", Integer.toString(userManager.getUserSession().getShopID()));
	    if (userManager.getUserSession().getID() != null && !userManager.getUserSession().getID().equals(""))
		bundle.putString("USER_ID", userManager.getUserSession().getID());

	    Order lastOrder = chronoOrderDao.getLastOrder();

	    Date lastOrderDate = null;
	    if (lastOrder != null) {
		lastOrderDate = lastOrder.getDate();
	    }

	    // Recency stays -1 when there is no last order date, and that -1 is what gets sent in that
	    // case.
	    int recency = -1;
	    if (lastOrderDate != null) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
			"dd/MM/yyyy", Locale.US);
		String tagLastOrderDate;
		try {
		    tagLastOrderDate = dateFormat.format(lastOrderDate);
		} catch (Exception e) {
		    Timber.w(e);
		    tagLastOrderDate = "";
		}
		// If formatting failed, both the date and the recency are left out, unlike the no-order
		// case, which still sends -1.
		if (!tagLastOrderDate.equals("")) {
		    bundle.putString("USER_LAST_ORDER_DATE", tagLastOrderDate);
		    // Counts whole calendar days with the time of day ignored: an order on the 3rd seen on
		    // the 6th gives USER_RECENCY 3, and one placed the same day gives 0.
		    Days days = Days.daysBetween(new LocalDate(lastOrderDate), new LocalDate(new Date()));
		    recency = days.getDays();
		    bundle.putString("USER_RECENCY", Integer.toString(recency));
		}
	    } else {
		bundle.putString("USER_RECENCY", Integer.toString(recency));
	    }
	    bundle.putString("USER_LOGGED", userManager.getUserSession().isLogged() ? "y" : "n");
	}

	return bundle;
    }

    private Bundle createAppVars(Map<String, String> params) {
	// Caller values are added after the base tag, so a caller key equal to a base key replaces it,
	// but only when its value is non-empty.
	Bundle bundle = initTag();
	for (Map.Entry<String, String> param : params.entrySet()) {
	    putIfPresent(param.getKey(), param.getValue(), bundle);
	}
	return bundle;
    }

    private void putIfPresent(String atInternetKey, String value, Bundle bundle) {
	// Null and empty strings are skipped: a null pageNiv3 produces no PAGE_NIVEAU3 entry rather
	// than an empty one.
	if (!TextUtils.isEmpty(value)) {
	    bundle.putString(atInternetKey, value);
	}
    }
    //endregion

    //region LOGIC
    /**
     * Stocke temporairement un évènement de deep linking
     * pour l'utiliser ultérieurement à la création d'une activité
     */
    private void storeEventForSendingLater(Map<String, String> params, DeepLink deepLink) {
	storedEvent = new Pair<>(deepLink, params);
    }

    /**
     * En cas de redirection par deeplink ou par Applink,
     * envoie l'évènement en fin de traitement du deeplink
     * dans la nouvelle activité démarrée.
     */
    private void sendEventIfNotDeeplinkRedirInProgress(Map<String, String> values,
						       TagScreen screen, Activity activity) {
	// While a link to another screen is pending, this view is discarded rather than queued, and
	// the pending link is kept for its own screen.
	if (deepLinkRedirInProgress(screen)) {
	    String filename = storedEvent != null ? storedEvent.first.getClass().getCanonicalName() : "null";
	    Timber.i("Deep link redirection to %s %s", filename," in progress. Aborting sending this event");
	    return;
	}

	if(storedEvent != null)
        {
            // Stored link values are merged in, overwriting any entry with the same key.
            values.putAll(storedEvent.second);
        }
	else
        {
			SharedPreferences prefs = context.getSharedPreferences("prefs_tag", Context.MODE_PRIVATE);
			final String pushTest = prefs.getString("PREF_PUSH", "");
			// With nothing saved, the default empty string is parsed, and a null result skips the
			// push values.
			Push push = new Gson().fromJson(pushTest, Push.class);

			if(push != null)
            {
                // Push values use the UtmTag key names as map keys; empty ones are dropped later
                // by createAppVars.
                values.put(UtmTag.Key.CONTENT.uriKey, push.getUtm_content());
                values.put(UtmTag.Key.CAMPAIGN.uriKey, push.getUtm_campaign());
                values.put(UtmTag.Key.MEDIUM.uriKey, push.getUtm_medium());
                values.put(UtmTag.Key.SOURCE.uriKey, push.getUtm_source());
                values.put(UtmTag.Key.GCLID.uriKey, push.getUtm_gclid());
                values.put(UtmTag.Key.REFERRER.uriKey, push.getReferrer());
            }
        }

	SharedPreferences prefs = context.getSharedPreferences("prefs_tag", Context.MODE_PRIVATE);
	// The saved push is removed after every screen view that gets past the pending-link check,
	// even one that used link values, so push attribution reaches at most one view.
	prefs.edit().remove("PREF_PUSH").apply();

	firebaseAnalytics.logEvent("screen_view", createAppVars(values));

	// Clearing the slot after sending lets later views of any screen be sent again.
	storedEvent = null;
    }

    /**
     * Indique si une redirection par deep link est en cours
     * ce qui permettra de ne pas envoyer l'évènement en attendant
     * la fin du traitement du deep link.
     */
    private boolean deepLinkRedirInProgress(TagScreen screen) {
	// True only when a link is pending and this screen is not its target; with no pending link
	// every view passes.
	return storedEvent != null && !pointToTheSameScreen(screen, storedEvent.first);
    }

    /**
     * Indique si l'écran courant correspond à l'écran que pointe le deep link ou applink
     * en cours de traitement
     */
    private boolean pointToTheSameScreen(TagScreen screen, DeepLink pointedScreen) {
	TagScreen.Type type = screen.getScreenType();
	// The first matching link class decides, and a shelf link accepts a shelves, new items, promo
	// or boutique screen.
	if (pointedScreen instanceof HomeScreenDeepLink) {
	    return type == TagScreen.Type.HOME;
	} else if(pointedScreen instanceof NewProductsScreenDeepLink) {
	    return type == TagScreen.Type.SHELF_NEW_ITEMS;
	} else if (pointedScreen instanceof ProductDeepLink) {
	    return type == TagScreen.Type.PRODUCT_DETAILS;
	} else if(pointedScreen instanceof PromoScreenDeepLink) {
	    return type == TagScreen.Type.SHELF_PROMO;
	} else if (pointedScreen instanceof RecipeDeepLink) {
	    return type == TagScreen.Type.RECIPE_DETAILS;
	} else if(pointedScreen instanceof ShelfDeepLink) {
	    return type == TagScreen.Type.SHELVES || type == TagScreen.Type.SHELF_NEW_ITEMS
		    || type == TagScreen.Type.SHELF_PROMO
		    || type == TagScreen.Type.BOUTIQUE || type == TagScreen.Type.BOUTIQUE_LIEN_DIRECT;
	} else if (pointedScreen instanceof ShelveRecipeDeepLink){
	    return type == TagScreen.Type.RECIPES_LIST;
	}
	// Link types not listed never block, so their pending values attach to the next screen view of
	// any kind.
	return true;
    }

    //endregion

    //region VARS
    @Override
    public void eventIsAlreadySendFromMain() {
	isAlreadySendFromMain = true;
    }

    @Override
    public Boolean getEventIsAlreadySendFromMain() {
	return isAlreadySendFromMain;
    }

    @Override
    public String getTC_UNIQUE_ID() {
        Log.v("CHRON1234", "getTC_UNIQUE_ID");
        // Also records the id as the user_uniqueId user property each time it is read.
        firebaseAnalytics.setUserProperty("user_uniqueId", this.appInstanceId);
        return appInstanceId;
    }

    //endregion

    //region EVENT
    @Override
    public void logEvent(String event, Bundle bundle) {
        this.firebaseAnalytics.logEvent(event, bundle);
    }

    @Override
    public void sendTagEventApplinkAndDeeplink(UtmTag utmTag, DeepLink deepLink) {
	// Nothing is logged here; the values wait in storedEvent for a screen view of the link's
	// target, replacing any link still pending.
	Map<String, String> values = new HashMap<>();
	values.put("UTM_MEDIUM",
		utmTag.getValue(UtmTag.Key.MEDIUM));
	values.put("UTM_SOURCE",
		utmTag.getValue(UtmTag.Key.SOURCE));
	values.put("UTM_CAMPAIGN",
		utmTag.getValue(UtmTag.Key.CAMPAIGN));
	values.put("UTM_CONTENT",
		utmTag.getValue(UtmTag.Key.CONTENT));
	values.put("UTM_GCLID",
		utmTag.getValue(UtmTag.Key.GCLID));
	values.put("REFERRER",
		utmTag.getValue(UtmTag.Key.REFERRER));
	values.put("REFREDIRECT",
		utmTag.getValue(UtmTag.Key.REDIR));

	//Garde en mémoire l'évènement redir (si deep link à redirection)
	//pour l'utiliser ultérieurement à la création d'une activité
	storeEventForSendingLater(values, deepLink);
    }
    
    @Override
    public void sendTagEventClick(String category, String action, String label) {
	Map<String, String> values = new HashMap<>();
	values.put("EVENT_CATEGORY", category);
	values.put("EVENT_ACTION", action);
	values.put("EVENT_LABEL", label);
	// Click events skip the pending-link check and leave storedEvent and the saved push untouched.
	firebaseAnalytics.logEvent("gaEvent", createAppVars(values));
    }

    @Override
    public void sendTagEventClick(String category, String action, String label, String value) {
	Map<String, String> values = new HashMap<>();
	values.put("EVENT_CATEGORY", category);
	values.put("EVENT_ACTION", action);
	values.put("EVENT_LABEL", label);
	values.put("EVENT_VALUE", value);
	firebaseAnalytics.logEvent("gaEvent", createAppVars(values));
    }
    
    @Override
    public void sendTagEventClickAddCart(String eventCategory,
	    String productId, String eventAction, String productName,
	    String productMastercategory, String productPrice, String productPSC) {
	Map<String, String> values = new HashMap<>();
	values.put("EVENT_CATEGORY", eventCategory);
	values.put("PRODUCT_ID", productId);
	values.put("EVENT_ACTION", eventAction);
	values.put("PRODUCT_NAME", productName);
	values.put("PRODUCT_MASTERCATEGORY", productMastercategory);
	values.put("PRODUCT_PRICE", productPrice);
	values.put("PRODUCT_PSC", productPSC);
	firebaseAnalytics.logEvent("gaEvent", createAppVars(values));
    }
    
    @Override
    public void sendTagScreenProductView(String template, TagScreen screen,
	    String productID, String productName, String productMastercategory,
	    String productPrice,
	    String pageNiv1, String pageNiv2, String pageNiv3, String productPSC, Activity activity) {
	Map<String, String> values = new HashMap<>();
	values.put("ENV_TEMPLATE", template);
	// The screen must be non-null, and its formatted name is truncated to SCREEN_NAME_MAX_LENGTH.
	values.put("screen_name",
		screen.getFormattedScreenName().substring(0, Math.min(screen.getFormattedScreenName().length(), SCREEN_NAME_MAX_LENGTH)));
	values.put("PAGE_NIVEAU1", pageNiv1);
	values.put("PAGE_NIVEAU2", pageNiv2);
	values.put("PAGE_NIVEAU3", pageNiv3);
	values.put("PRODUCT_ID", productID);
	values.put("PRODUCT_NAME", productName);
	values.put("PRODUCT_MASTERCATEGORY", productMastercategory);
	values.put("PRODUCT_PRICE", productPrice);
	values.put("PRODUCT_PSC", productPSC);

	sendEventIfNotDeeplinkRedirInProgress(values, screen, activity);
    }

    @Override
    public void sendTagScreenSearchView(String template, TagScreen screen,
	    String searchKeyword, String searchResults, String pageNiv1, String pageNiv2, String pageNiv3, Activity activity) {
	Map<String, String> values = new HashMap<>();
	values.put("ENV_TEMPLATE", template);
	values.put("screen_name",
		screen.getFormattedScreenName().substring(0, Math.min(screen.getFormattedScreenName().length(), SCREEN_NAME_MAX_LENGTH)));
	values.put("PAGE_NIVEAU1", pageNiv1);
	values.put("PAGE_NIVEAU2", pageNiv2);
	values.put("PAGE_NIVEAU3", pageNiv3);
	values.put("SEARCH_KEYWORD", searchKeyword);
	values.put("SEARCH_RESULTS", searchResults);

	sendEventIfNotDeeplinkRedirInProgress(values, screen, activity);
    }

    @Override
    public void sendTagScreenView(String template, TagScreen screen, String pageNiv1, String pageNiv2, String pageNiv3, Activity activity) {
	Map<String, String> values = new HashMap<>();
	values.put("ENV_TEMPLATE", template);
	values.put("screen_name",
		screen.getFormattedScreenName().substring(0, Math.min(screen.getFormattedScreenName().length(), SCREEN_NAME_MAX_LENGTH)));
	values.put("PAGE_NIVEAU1", pageNiv1);
	values.put("PAGE_NIVEAU2", pageNiv2);
	values.put("PAGE_NIVEAU3", pageNiv3);
	sendEventIfNotDeeplinkRedirInProgress(values, screen, activity);
    }

    @Override
    public void sendTagScreenViewFromAccengageNoRedirection(String template, TagScreen screen, String pageNiv1, String pageNiv2, String pageNiv3, UtmTag utmTag) {
	Map<String, String> values = new HashMap<>();
	values.put("ENV_TEMPLATE", template);
	values.put("screen_name",
		screen.getFormattedScreenName().substring(0, Math.min(screen.getFormattedScreenName().length(), SCREEN_NAME_MAX_LENGTH)));
	values.put("PAGE_NIVEAU1", pageNiv1);
	values.put("PAGE_NIVEAU2", pageNiv2);
	values.put("PAGE_NIVEAU3", pageNiv3);
	values.put("UTM_MEDIUM",
		utmTag.getValue(UtmTag.Key.MEDIUM));
	values.put("UTM_SOURCE",
		utmTag.getValue(UtmTag.Key.SOURCE));
	values.put("UTM_CAMPAIGN",
		utmTag.getValue(UtmTag.Key.CAMPAIGN));
	values.put("UTM_CONTENT",
		utmTag.getValue(UtmTag.Key.CONTENT));
	values.put("UTM_GCLID",
		utmTag.getValue(UtmTag.Key.GCLID));
	values.put("REFERRER",
		utmTag.getValue(UtmTag.Key.REFERRER));
	values.put("REFREDIRECT",
		utmTag.getValue(UtmTag.Key.REDIR));
	// Logs at once without the pending-link check, so it neither waits for nor clears storedEvent
	// or the saved push.
	firebaseAnalytics.logEvent("screen_view", createAppVars(values));
    }

    @Override
    public void sendTagShelvesView(String template, TagScreen screen,
	    String pageNiv1, String pageNiv2, String pageNiv3, String listType, String searchRedirect, String searchKeyword, String pageNiv4, Activity activity) {
	Map<String, String> values = new HashMap<>();
	values.put("ENV_TEMPLATE", template);
	values.put("screen_name",
		screen.getFormattedScreenName().substring(0, Math.min(screen.getFormattedScreenName().length(), SCREEN_NAME_MAX_LENGTH)));
	values.put("LIST_TYPE", listType);
	values.put("PAGE_NIVEAU1", pageNiv1);
	values.put("PAGE_NIVEAU2", pageNiv2);
	values.put("PAGE_NIVEAU3", pageNiv3);
	values.put("SEARCH_REDIRECT", searchRedirect);
	// searchRedirect must be non-null; when it is "y" in any letter case, pageNiv4 must be
	// non-null too, and an empty pageNiv4 is left out.
	if (searchRedirect.equalsIgnoreCase("y")) {
	    values.put("SEARCH_KEYWORD", searchKeyword);
	    if (!pageNiv4.isEmpty()) {
		values.put("PAGE_NIVEAU4", pageNiv4);
	    }
	}
	sendEventIfNotDeeplinkRedirInProgress(values, screen, activity);
    }

    @Override
    public void setScreenName(Activity activity, String tag) {
        if (activity != null){
            // Logging is posted to the activity's main looper, so it happens after this call
            // returns; a null activity sends nothing, and tag must be non-null when the task runs.
            Handler mainHandler = new Handler(activity.getMainLooper());

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> values = new HashMap<>();
                    values.put("screen_name",
                            tag.substring(0, Math.min(tag.length(), SCREEN_NAME_MAX_LENGTH)));
                    // This path ignores storedEvent and the saved push, unlike the sendTagScreen
                    // methods.
                    firebaseAnalytics.logEvent("screen_view", createAppVars(values));
                }
            });
        }
    }

    @Override
    public void setUserId() {
        // Needs a current user session and takes the id as it is at the moment of this call.
        firebaseAnalytics.setUserId(userManager.getUserSession().getID());
    }

    @Override
    public void setUserProperty(String userUniqueId, String valueOfId) {
        firebaseAnalytics.setUserProperty(userUniqueId, valueOfId);
    }

    //endregion
}
