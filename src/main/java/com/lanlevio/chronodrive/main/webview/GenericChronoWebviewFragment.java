/*
 * Shows an account web page in a WebView that it builds itself, loading the page by POSTing the
 * session's shop id, user id and token, or shows a no-network panel when offline. When a loaded
 * URL carries a marker fragment such as #updatename, #reloadOrder or #reloadFav, the page-finished
 * callback refreshes the matching data through the injected managers and announces the result on
 * EventBus or through broadcasts. Cart, favorite and cart-page refreshes share one two-thread
 * scheduler with a one-second debounce. Two flags stop a cart refresh started by the webview and a
 * refreshPage call from triggering each other. onDestroy shuts the scheduler down, and from then
 * on no new refresh is scheduled.
 */
package com.lanlevio.chronodrive.main.webview;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.chronodrive.AnalyticsWebInterface;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.widget.OrderWidgetProvider;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.NetworkUtils;
import com.lanlevio.edrive.utils.NullDelegate;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.plus.Plus;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class GenericChronoWebviewFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreateView and onViewCreated.
     */
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_URL = "EXTRA_URL";

    @Inject
    UserManager userManager;
    @Inject
    PlusManager plusManager;
    @Inject
    OrdersManager ordersManager;
    @Inject
    TopCartManager topCartManager;
    @Inject
    CartManager cartManager;
    @Inject
    WebviewDeeplinkManager webviewDeeplinkManager;
    @Inject
    TagManager tagManager;

    @BindView(R.id.genericWebviewParent)
    LinearLayout parent;
    @BindView(R.id.sw_no_network)
    ScrollView noNetworkSv;
    @BindView(R.id.tv_title1)
    TextView title1Tv;
    @BindView(R.id.tv_title2)
    TextView title2Tv;
    @BindView(R.id.tv_description)
    TextView descriptionTv;
    @BindView(R.id.tv_no_display)
    TextView noDisplayTv;
    /**
     * Built in onCreateView and added to the layout in code, so it is not among the bound view
     * fields.
     */
    private WebView webView;
    /**
     * Initial page address from the arguments; a reload started from refreshPage only happens
     * while the current page shares this address's origin.
     */
    private String url;
    /**
     * Form body sent with every POST; it is built in onViewCreated, so afterCartUpdate depends on
     * onViewCreated having reached that line.
     */
    private String postData;

    /**
     * Shared by all three debounced refreshes; with two threads, refreshes of different kinds can
     * run at the same time.
     */
    private ScheduledExecutorService nextOrderActionExecutor = new ScheduledThreadPoolExecutor(2);
    /**
     * The pending run of each kind, replaced every time that kind is scheduled again.
     */
    private ScheduledFuture nextOrderActionFuture = null;
    private ScheduledFuture nextFavoriteActionFuture = null;
    private ScheduledFuture updateCartFuture = null;
    /**
     * Each side of the cart and page round trip sets its flag so that the other side skips its
     * next trigger once; see refreshPage and the #reloadCart branch.
     */
    private boolean isRefreshPageFromCart = false;
    private boolean isRefreshPageFromWebview = false;

    /**
     * Runs on an executor thread and fetches the remote cart with a null delegate; the #reloadCart
     * marker leads here.
     */
    private Runnable afterOrderUpdate = new Runnable() {
        @Override
        public void run() {
            cartManager.getRemoteCart(null);
        }
    };

    /**
     * Reloads the top-cart data and discards the result through a NullDelegate.
     */
    private Runnable afterFavoriteUpdate = new Runnable() {
        @Override
        public void run() {
            topCartManager.getAction(new NullDelegate<>());
        }
    };

    /**
     * Reloads the page the WebView shows now, not the initial url, and only when it has the
     * initial url's origin; WebView may only be touched on the UI thread, hence the hop, which is
     * skipped once the activity is gone or finishing.
     */
    private Runnable afterCartUpdate = new Runnable() {
        @Override
        public void run() {
            if(getActivity()!=null && !getActivity().isFinishing())
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String currentUrl = webView.getUrl();
                    if (isSameOrigin(url, currentUrl)) {
                        webView.postUrl(currentUrl, postData.getBytes());
                    }
                }
            });
        }
    };

    /** Whether candidate is on the same host, scheme and port as url. */
    static boolean isSameOrigin(String url, String candidate) {
        if (candidate == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri target = Uri.parse(candidate);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    /**
     * The url and the title string resource go into the arguments, which survive re-creation of
     * the fragment.
     */
    public static GenericChronoWebviewFragment newInstance(String argUrl, @StringRes int title) {
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, argUrl);
        args.putInt(EXTRA_TITLE, title);
        GenericChronoWebviewFragment fragment = new GenericChronoWebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Debounce: cancelling and rescheduling means that calls at 0 ms and 600 ms give a single run
     * at 1600 ms; once onDestroy has shut the executor down, schedule would throw
     * RejectedExecutionException, so the method returns instead.
     */
    private void startFutureForFavorite() {
        if (nextOrderActionExecutor.isShutdown()) return;
        if (nextFavoriteActionFuture != null) {
            // cancel(true) also interrupts a run that has already started.
            nextFavoriteActionFuture.cancel(true);
            nextFavoriteActionFuture = null;
        }
        nextFavoriteActionFuture = nextOrderActionExecutor.schedule(afterFavoriteUpdate, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Same debounce as for favorites, for the cart fetch that #reloadCart leads to.
     */
    private void startFutureForOrder() {
        if (nextOrderActionExecutor.isShutdown()) return;
        if (nextOrderActionFuture != null) {
            nextOrderActionFuture.cancel(true);
            nextOrderActionFuture = null;
        }
        nextOrderActionFuture = nextOrderActionExecutor.schedule(afterOrderUpdate, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Same debounce, for re-posting the current page after a cart change.
     */
    private void startFutureForUpdateCart() {
        if (nextOrderActionExecutor.isShutdown()) return;
        if (updateCartFuture != null) {
            updateCartFuture.cancel(true);
            updateCartFuture = null;
        }
        updateCartFuture = nextOrderActionExecutor.schedule(afterCartUpdate, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Go back in the history of the webview if possible
     *
     * @return true if we were able to go back in the history of the webview.
     */
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Injection happens here so that the managers are set before onCreateView and onViewCreated
     * use them.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        // Refreshes already scheduled still run; the threads end after them.
        nextOrderActionExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (getArguments() != null) {
            // A negative id falls back to the app name; without arguments the action bar title is
            // left unchanged.
            int title = getArguments().getInt(EXTRA_TITLE);
            if (title > -1) {
                ((BaseActivity) getActivity()).getSupportActionBar().setTitle(title);
            } else {
                ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
            }
        }
        View v = inflater.inflate(R.layout.fragment_generic_chrono_webview, container, false);

        // Binding must come before addView below, which needs parent to be set.
        ButterKnife.bind(this, v);

        webView = ScreenUtils.isTablet(getActivity()) ? new WebView(getActivity().getApplicationContext()) : new WebView(getActivity());
        parent.addView(webView);

        return v;
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The asset font is applied to all four bound text views.
        Typeface ROBOTTO_REGULAR = Typeface.createFromAsset(getContext().getAssets(), "fonts/DKLiquidEmbrace.ttf");
        title1Tv.setTypeface(ROBOTTO_REGULAR);
        title2Tv.setTypeface(ROBOTTO_REGULAR);
        descriptionTv.setTypeface(ROBOTTO_REGULAR);
        noDisplayTv.setTypeface(ROBOTTO_REGULAR);

        // Returns before the session is read when the activity is gone, and the WebView then stays
        // empty.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

            postData = "shopId=" + userManager.getUserSession().getShopID() + "&userId=" + userManager.getUserSession().getID() + "&token=" + userManager.getUserSession().getToken();

            // Offline: the WebView is hidden, the no-network panel is shown and no load is made;
            // this method does not retry later.
            if (!NetworkUtils.isConnected(getActivity())) {
                webView.setVisibility(View.GONE);
                noNetworkSv.setVisibility(View.VISIBLE);
                return;
            }

            if (getArguments() != null) {
                url = getArguments().getString(EXTRA_URL);

                // Only the first matching path piece sends a screen-view tag; any other URL sends
                // none.
                if (url.contains("myorders")) {
                    tagManager.sendTagScreenView("compte", TagScreen.get(TagScreen.Type.ORDERS), "compte", "mes commandes", null, getActivity());
                } else if (url.contains("mycredits")) {
                    tagManager.sendTagScreenView("compte", TagScreen.get(TagScreen.Type.VOUCHERS), "compte", "mes avoirs et bons d'achat", null, getActivity());
                } else if (url.contains("myole")) {
                    tagManager.sendTagScreenView("compte", TagScreen.get(TagScreen.Type.MY_OLE), "compte", "mon ole", null, getActivity());
                }

                // Page scripts get JavaScript, DOM storage and the AnalyticsWebInterface object
                // under that name.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.setWebChromeClient(new WebChromeClient());
                webView.addJavascriptInterface(new AnalyticsWebInterface(getActivity(), tagManager), "AnalyticsWebInterface");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Markers are matched case-sensitively in this order, so a URL that holds
                        // several acts only on the first; errors from the name and Plus refreshes
                        // are dropped.
                        if (url != null) {
                            if (url.contains("#updatename")) {
                                userManager.refreshName(new ActionDelegate<Void>() {
                                    @Override
                                    public void onError(Exception error) {

                                    }

                                    @Override
                                    public void onSuccess(Void t) {
                                        EventBus.getDefault().post(new UpdateNameEvent());
                                    }
                                }, userManager.getUserSession().getID(), userManager.getUserSession().getToken());
                            } else if (url.contains("#reloadtoken")) {
                                userManager.refreshToken(new NullDelegate<>(), userManager.getUserSession().getLogin(), userManager.getUserSession().getToken());
                            } else if (url.contains("#reloadOle")) {
                                plusManager.getPlusAction(new ActionDelegate<Plus>() {
                                    @Override
                                    public void onSuccess(Plus t) {
                                        EventBus.getDefault().post(new UpdateOleEvent());
                                    }

                                    @Override
                                    public void onError(Exception error) {

                                    }
                                });
                            } else if (url.contains("#reloadCart")) {
                                // If refreshPage caused this load, its flag is consumed and
                                // nothing else happens; otherwise the load is marked as started by
                                // the webview and the remote cart is fetched after the debounce.
                                if (!isRefreshPageFromCart) {
                                    isRefreshPageFromWebview = true;
                                    startFutureForOrder();
                                } else {
                                    isRefreshPageFromCart = false;
                                }
                            } else if (url.contains("#reloadOrder")) {
                                ordersManager.getOrdersAction(new ActionDelegate<Void>() {
                                    @Override
                                    public void onError(Exception error) {
                                        Timber.e(error);
                                    }

                                    @Override
                                    public void onSuccess(Void t) {
                                        // The callback can arrive after the fragment has been
                                        // detached.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        // Tells local receivers and the order widget provider that
                                        // the orders changed.
                                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("BROADCAST_NEW_ORDER_PASSED"));
                                        getActivity().sendBroadcast(new Intent(getActivity(), OrderWidgetProvider.class).setAction("com.lanlevio.chronodrive.ORDER_CHANGED"));
                                    }
                                });
                            } else if (url.contains("#reloadFav")) {
                                startFutureForFavorite();
                            }
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // tel: links open the dialer and never reach the WebView; internal
                        // redirections go to the deeplink manager and are still loaded, because
                        // false is returned; every other URL gets the default handling.
                        if (url.startsWith("tel:")) {
                            Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            startActivity(call);
                            return true;
                        } else if (webviewDeeplinkManager.isInternalRedirection(url)) {
                            webviewDeeplinkManager.parseDeeplink(url);
                            return false;
                        }

                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
                // POST rather than GET, so the session values travel in the request body.
                webView.postUrl(url, postData.getBytes());
            }
    }

    /**
     * Acts only on an /orderdetail/ page: unless the webview started the cart refresh, the reload
     * is marked as cart-started and the page is re-posted after the debounce; if the webview
     * started it, that flag is cleared instead, which ends the round trip.
     */
    public void refreshPage() {
        String currentUrl = webView.getUrl();
        if (currentUrl != null && currentUrl.contains("/orderdetail/")) {
            if (!isRefreshPageFromWebview) {
                isRefreshPageFromCart = true;
                startFutureForUpdateCart();
        } else {
            isRefreshPageFromWebview = false;
        }
    }
    }
}
