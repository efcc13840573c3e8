/*
 * Runs checkout inside a WebView. onCreate posts session data to the cart detail page, and each
 * finished page's trailing "#" fragment, or its last "/" segment when there is none, goes to
 * handleAncreActions. That dispatcher locks or unlocks the back key, closes the activity with a
 * result, records a confirmed order, cleans the cart and refreshes orders, or opens a calendar
 * insert screen. The lockBackButton flag is shared by onBackPressed and onKeyDown, and result_code
 * is read when an internal deeplink closes the screen. Injection must run before the WebView is
 * set up, since config, userManager and tagManager are used there.
 */
package com.lanlevio.chronodrive.main.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanlevio.chronodrive.AnalyticsWebInterface;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.utils.Base64;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.globals.utils.UrlUtils;
import com.lanlevio.chronodrive.main.ChronoDefaultActivity;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Logger;

import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.plus.Plus;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import javax.inject.Inject;

import org.apache.http.util.EncodingUtils;

import timber.log.Timber;

public class CheckoutActivity extends ChronoDefaultActivity {

    public static final String TAG = "CheckoutActivity";
    @Inject
    AppRatingManager appRatingManager;
    @Inject
    Config config;
    @Inject
    UserManager userManager;
    @Inject
    CartManager cartManager;
    @Inject
    OrdersManager ordersManager;
    @Inject
    WarnManager warnManager;
    @Inject
    PlusManager plusManager;
    @Inject
    TagManager tagManager;
    @Inject
    WebviewDeeplinkManager webviewDeeplinkManager;
    private View loadingView;
    private WebView webView;
    /**
     * True while leaving checkout is blocked; only setBackButtonEnable writes it.
     */
    private boolean lockBackButton = false;
    /**
     * Makes appRatingManager count at most one new order per activity instance, even if the
     * confirmation page finishes loading several times.
     */
    boolean alreadyConfirmedThisTime = false;
    /**
     * Result sent when an internal deeplink closes checkout; it starts at 10 and becomes 20 once
     * orders were refreshed after a confirmed order.
     */
    private int result_code = 10;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        // Must precede the WebView setup below, which reads config, userManager and tagManager.
        DIManagerChronoDrive.getComponent().inject(this);

        FrameLayout parentLayout;

        // Phones are locked to portrait, while tablets keep rotating.
        if (!ScreenUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        loadingView = findViewById(R.id.checkout_view_loading);
        parentLayout = findViewById(R.id.parent);

        // Tablets build the WebView on the application context, and phones build it on the
        // activity context.
        if (ScreenUtils.isTablet(this)){
            webView = new WebView(getApplicationContext());
        }
        else {
            webView = new WebView(this);
        }
        parentLayout.addView(webView);

        // Stays visible until the first page finishes loading.
        loadingView.setVisibility(View.VISIBLE);

        // Cookies are accepted and synced before the first request is posted.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();

        webView.requestFocusFromTouch();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Page scripts reach the analytics tracker through the object named AnalyticsWebInterface.
        webView.addJavascriptInterface(new AnalyticsWebInterface(this, tagManager), "AnalyticsWebInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // Hides the loader once; later pages leave it hidden.
                if(loadingView.getVisibility()==View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }

                super.onPageFinished(view, url);
                Log.d("DBG", "POST url ->" +url);

                // A URL with "#" yields its fragment including the "#", so a URL ending in
                // "#etape2" gives "#etape2". Otherwise the last "/" segment is used, so a path
                // ending in confirmorder gives "/confirmorder". Only this second path also sets
                // the back lock from whether the URL contains "finalisationDeCommande".
                if (url.lastIndexOf("#") != -1) {
                    int index = url.lastIndexOf("#");
                    String url_anc = url.substring(index);

                    handleAncreActions(url_anc);
                }
                else{
                    int index_bis = url.lastIndexOf("/");
                    if(index_bis != -1) {
                        String url_anc = url.substring(index_bis);
                        handleAncreActions(url_anc);
                    }
                    setBackButtonEnable(!url.contains("finalisationDeCommande") );
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, @NonNull HttpAuthHandler handler, String host, String realm) {
                // Credentials are given only to the host of the cart detail page, and only when
                // server auth is configured; any other challenge gets the default handling.
                String checkoutHost = Uri.parse(config.getPageCartDetail()).getHost();
                if (checkoutHost != null && checkoutHost.equalsIgnoreCase(host) && config.getServerAuth() != null) {
                    handler.proceed(config.getServerAuth().getLogin(), config.getServerAuth().getPassword());
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Internal deeplinks go to the deeplink manager and close checkout with
                // result_code. Returning true keeps the WebView from loading the URL.
                if (webviewDeeplinkManager.isInternalRedirection(url)){
                    webviewDeeplinkManager.parseDeeplink(url);
                    setResult(result_code);
                    finish();
                    return true;
                }
                // The default returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        // The cache is cleared so the checkout page is fetched fresh rather than from cache.
        webView.clearCache(true);
        String postDataUrl = getCheckoutUrl();
        // The shop id goes in the query string, while the full parameter set built by
        // getCheckoutUrl goes in the POST body.
        String url = config.getPageCartDetail() + "?shopId=" + userManager.getUserSession().getShopID();
        webView.postUrl(url, EncodingUtils.getBytes(postDataUrl, "BASE64"));
        // Back starts unlocked until a page anchor says otherwise.
        setBackButtonEnable(true);
    }

    /**
     * displayType is "2" on tablets and "1" on phones. serverAuth is "login:password" when
     * configured and empty otherwise, and an empty value keeps the Authorization parameter out.
     */
    private String getCheckoutUrl() {
        String userId = userManager.getUserSession().getID();
        String token = userManager.getUserSession().getToken();
        String displayType = ScreenUtils.isTablet(this) ? "2" : "1";
        String serverAuth = "";
        if (config.getServerAuth() != null) {
            serverAuth = config.getServerAuth().getLogin() + ":" + config.getServerAuth().getPassword();
        }

        return getPostDataUrl(userManager.getUserSession().getShopID(), userId, token, displayType, serverAuth);
    }

    /**
     * The first matching branch wins. The "#retouraccueil", "#retour" and "#confirmCmde" checks
     * ignore case, while the step checks and "/confirmorder" are case-sensitive. "INFOSCDE" and
     * "#Cal" match anywhere in the string.
     */
    private void handleAncreActions(String url_anc) {
        if("#retouraccueil".equalsIgnoreCase(url_anc)){
            setResult(Activity.RESULT_FIRST_USER);
            finish();
        }
        else if("#retour".equalsIgnoreCase(url_anc)){
            // Reports the return to the cart manager before closing; on failure the activity
            // closes without setting a result.
            cartManager.checkout(new ActionDelegate<Collection<CartDelta>>() {
                @Override
                public void onError(Exception thrown) {
                    Timber.e(thrown);
                    finish();
                }

                @Override
                public void onSuccess(Collection<CartDelta> carts) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
        }
        else if ("#etape1".equals(url_anc) || "#etape2".equals(url_anc) || "#etape3".equals(url_anc)){
            setBackButtonEnable(true);
        }
        else if("#etape4".equals(url_anc) || "#page5".equals(url_anc)){
            setBackButtonEnable(false);
        }
        else if("/confirmorder".equals(url_anc) || url_anc.contains("INFOSCDE")) {
            if (!alreadyConfirmedThisTime) {
                alreadyConfirmedThisTime = true;
                appRatingManager.countNewOrder(getApplicationContext());
            }
            // The result is ignored and errors are only logged.
            plusManager.getPlusAction(new ActionDelegate<Plus>() {
                @Override
                public void onSuccess(Plus result) {
                    // Do nothing
                }

                @Override
                public void onError(Exception thrown) {
                    Timber.w(thrown);
                }
            });
            // Cart cleaning and the orders refresh run in sequence. A cleaning error is logged and
            // then treated as success, so orders are still refreshed.
            cartManager.clean(new ActionDelegate<Void>() {
                @Override
                public void onError(Exception thrown) {
                    Logger.e(TAG, thrown.getMessage(), thrown);
                    onSuccess(null);
                }

                @Override
                public void onSuccess(Void result) {
                    ordersManager.getOrdersAction(new ActionDelegate<Void>() {
                        @Override
                        public void onError(Exception thrown) {
                            Timber.e(thrown);
                        }

                        @Override
                        public void onSuccess(Void result) {
                            // RESULT_OK and result_code 20 are set without finishing, so the
                            // activity stays open until another anchor or a deeplink closes it.
                            setResult(Activity.RESULT_OK);
                            result_code = 20;
                        }
                    });
                }
            });
        }
        else if ("#confirmCmde".equalsIgnoreCase(url_anc)){
            finish();
        }
        else if (url_anc.contains("#Cal")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                String[] cmdParams = url_anc.split(";");
                String[] dateParts = cmdParams[0].split(":");
                String mDateStr = dateParts[1];
                String mTimeStr = cmdParams[1];
                String title = cmdParams[2];
                String description = cmdParams[3];

                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra(CalendarContract.Events.TITLE, title);
                intent.putExtra(CalendarContract.Events.DESCRIPTION, String.format(getString(R.string.checkout_event_description), description));
                try{
                    // A parse failure shows an error toast and returns before any activity is
                    // started.
                    Date dateAdd = new SimpleDateFormat("dd-MM-yyyyHH'h'mm").parse(mDateStr + mTimeStr);
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateAdd.getTime());
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateAdd.getTime()+1800000);//End time ==> 30min
                }
                catch (ParseException e){
                    warnManager.makeToast(this, getString(R.string.checkout_error_while_adding_event_to_calendar), R.style.ErrorWarn, R.integer.toast_normal_duration, null);
                    return;
                }

                try{
                    // If the insert screen cannot be started, for example because no app handles
                    // the intent, a different toast is shown.
                    this.startActivity(intent);
                }
                catch (Exception e1){
                    warnManager.makeToast(this, getString(R.string.checkout_error_while_adding_event_to_calendar_no_calendar_found), R.style.ErrorWarn, R.integer.toast_normal_duration, null);
                }
            }
            else {
                warnManager.makeToast(this, getString(R.string.checkout_unable_to_add_event_to_calendar), R.style.ErrorWarn, R.integer.toast_normal_duration, null);
            }
        }
    }

    /**
     * Stores the inverse: true enables back and false locks it.
     */
    private void setBackButtonEnable(boolean state) {
        lockBackButton = !state;
    }

    /**
     * Parameters are accumulated through static UrlUtils calls and read back with getUrl.
     * TC_LOCAL_UNIQUEID is added only when the tag manager returns one.
     */
    public String getPostDataUrl(int shopId, String userId, String sessionToken, String displayType, String serverAuth) {
        UrlUtils.addParam("v3", "true");
        UrlUtils.addParam("codeCanal", "006");
        UrlUtils.addParam("userId", userId);
        UrlUtils.addParam("shopId", String.valueOf(shopId));
        UrlUtils.addParam("token", sessionToken);
        UrlUtils.addParam("display", displayType);

        String tc_local_uniqueid = tagManager.getTC_UNIQUE_ID();
        if (tc_local_uniqueid != null) {
            UrlUtils.addParam("TC_LOCAL_UNIQUEID", tc_local_uniqueid);
        }

        UrlUtils.addParam("Content-Type", "application/x-www-form-urlencoded");
        UrlUtils.addParam("Content-Type", "application/json");

        // Authorization is "Basic " plus the Base64 of "login:password", and it is added only when
        // both config and the caller supply credentials.
        if (config.getServerAuth() != null && serverAuth != null && !serverAuth.isEmpty()) {
            UrlUtils.addParam("Authorization", "Basic " + Base64.encode(serverAuth.getBytes()));
        }

        return UrlUtils.getUrl();
    }

    @Override
    public void onBackPressed() {
        // While locked, back does nothing. Otherwise the cart manager's checkout is called with no
        // callback before the usual back handling.
        if (lockBackButton){
            return;
        }

        cartManager.checkout(null);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while locked, matching onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && lockBackButton){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
