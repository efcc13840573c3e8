/*
 * Shows a web address in a single WebView screen, launched through startWithUrl or
 * startWithUrlFromBanSearch, which put the address and an optional client-id flag into the Intent.
 * onCreate injects the managers, reads those extras and wires the back and forward buttons.
 * onResume configures the WebView and installs a client that hands internal redirections to the
 * deeplink manager and then closes the screen. It then loads the address, but only if nothing has
 * been loaded yet. After each page finishes, the loading overlay is hidden and the buttons are
 * updated to match the WebView history.
 */
package com.lanlevio.chronodrive.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlevio.chronodrive.AnalyticsWebInterface;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.UserSession;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;

import javax.inject.Inject;

import timber.log.Timber;

public class WebViewActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Key under which onSaveInstanceState stores the navigation flag.
	 */
	private static String NAVIGATION_ENABLED_PARAM = "navigationEnabled";
	public static final String TAG = "WebViewActivity";

	@Inject
	TagManager 				 tagManager;
	@Inject
	DeepLinkingManager 		 mDeepLinkingManager;
	@Inject
	UserManager 			 userManager;
	@Inject
	WebviewDeeplinkManager	 webviewDeeplinkManager;

	protected WebView 		  mWebView;
	protected TextView 		  mTvNoNetwork;
	protected FrameLayout 	  mProgressBar;
	private 	  Button 	  mPreviousBt, mNextBt;
	private 	  LinearLayout mNavigationContainer;

	/**
	 * Set from the "url" extra in onCreate and loaded by onResume.
	 */
	private String url2Load = "";
	/**
	 * When true and the session is logged in, onResume appends the client id to the address as a
	 * query parameter.
	 */
	private boolean withIdClient = false;


	private void goBack(){
		if(mWebView.canGoBack()){
			mWebView.goBack();
		}
	}

	private void goForward(){
		if(mWebView.canGoForward()){
			mWebView.goForward();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void refreshBackAndForthButtons() {
		try {
			if (!mWebView.canGoBack()) {
				mPreviousBt.setEnabled(false);
				mPreviousBt.setAlpha(0.5f);
			} else {
				mPreviousBt.setEnabled(true);
				mPreviousBt.setAlpha(1.0f);
			}

			if (!mWebView.canGoForward()) {
				mNextBt.setEnabled(false);
				mNextBt.setAlpha(0.5f);
			} else {
				mNextBt.setEnabled(true);
				mNextBt.setAlpha(1.0f);
			}
		}catch(Exception e){
			Timber.w(e);
		}
	}

	/**
	 * Holds the last value passed to enableWebviewNavigation; onCreate sets it to true.
	 */
	private boolean mNavigationEnabled = false;

	public static void startWithUrl(Context c, String url){
		Intent i = new Intent(c, WebViewActivity.class);
		i.putExtra("url", url);
		c.startActivity(i);
	}

	/**
	 * Same as startWithUrl, but also sets withIdClient so the logged-in client's id is added to
	 * the address.
	 */
	public static void startWithUrlFromBanSearch(Context c, String url){
		Intent i = new Intent(c, WebViewActivity.class);
		i.putExtra("url", url);
		i.putExtra("withIdClient", true);
		c.startActivity(i);
	}

	public void enableWebviewNavigation(boolean enabled) {
		// GONE rather than INVISIBLE, so the hidden container takes no layout space.
		mNavigationContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);

		mNavigationEnabled = enabled;
	}

	@Override
	public void onClick(View v) {
		// Only the two navigation buttons use this listener; any other id does nothing.
		switch (v.getId()){
			case R.id.fare_wv_next_bt :
				goForward();
				break;

			case R.id.fare_wv_previous_bt :
				goBack();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must come first, because onResume reads userManager, webviewDeeplinkManager
		// and tagManager.
		DIManagerChronoDrive.getComponent().inject(this);

		this.url2Load = getIntent().getStringExtra("url");
		this.withIdClient = getIntent().getBooleanExtra("withIdClient", false);

		setContentView(R.layout.activity_webview);

		mWebView 		 = findViewById(R.id.webview);
		mTvNoNetwork 	 = findViewById(R.id.webview_tv_no_network);
		mProgressBar 	 = findViewById(R.id.webview_loading_wheel);

		mNavigationContainer = findViewById(R.id.navigation_container_ll);

		mPreviousBt = findViewById(R.id.fare_wv_previous_bt);
		mNextBt 	= findViewById(R.id.fare_wv_next_bt);

		mPreviousBt.setOnClickListener(this);
		mNextBt.setOnClickListener(this);

		enableWebviewNavigation(true);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onResume() {
		super.onResume();

		mWebView.requestFocusFromTouch();
		mWebView.getSettings().setAppCacheEnabled(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setDomStorageEnabled(true);

		mWebView.setWebChromeClient(new WebChromeClient());
		// Exposes an AnalyticsWebInterface, built with this activity and tagManager, to page
		// JavaScript under the global name "AnalyticsWebInterface".
		mWebView.addJavascriptInterface(new AnalyticsWebInterface(this, tagManager), "AnalyticsWebInterface");

		mWebView.setWebViewClient(new WebViewClient() {
			@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A recognised internal redirection is handed to the deeplink manager instead of
				// being loaded. Returning true stops the WebView from navigating, and finish
				// closes this screen; every other address gets the default handling.
				if(webviewDeeplinkManager.isInternalRedirection(url)) {
					webviewDeeplinkManager.parseDeeplink(url);
					finish();
					return true;
				}

				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override public void onPageFinished(WebView view, String url) {
				// The overlay therefore stays visible until the first page finishes loading.
				super.onPageFinished(view, url);		mProgressBar.setVisibility(View.GONE);
				refreshBackAndForthButtons();
			}
		});

		UserSession session = userManager.getUserSession();
		String url = url2Load;
		// Uses "&" when the address already has a query and "?" otherwise: ".../search?q=x"
		// becomes ".../search?q=x&idclient=42", and ".../search" becomes ".../search?idclient=42".
		if(this.withIdClient && session != null && session.isLogged()) url += ((url.contains("?")) ? "&" : "?") + "idclient=" + session.getID();

		Timber.i("Url2Load :: %s", url);
		// getUrl is null only before the first load, so returning to the screen keeps the current
		// page and history instead of reloading the starting address.
		if (mWebView.getUrl() == null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(NAVIGATION_ENABLED_PARAM, mNavigationEnabled);
	}
}
