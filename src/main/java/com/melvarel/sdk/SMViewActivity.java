/*
 * Shows one message in a full-screen web view: an image is wrapped in a generated HTML page, HTML
 * is loaded as base64 data, and any other type is loaded as a URL with JavaScript and DOM storage
 * on. For URL pages, each navigation first goes through the optional SMManager override, which can
 * let it continue, close the activity, or open the URL as a deeplink and close. Each resource load
 * refreshes the back and forward menu items from the web view history. One web view instance lives
 * as long as the activity: configuration changes move it into the rebuilt layout, and its state is
 * saved to and restored from the activity bundle.
 */
package com.melvarel.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.lanlevio.chronodrive.R;

/**
 * The default activity for loading URLs, HTML content and images.
 */
public class SMViewActivity extends MainActivity
{
    /**
     * Built and loaded only on the first initWebView call, then reused, so the loaded page
     * survives layout rebuilds.
     */
    public SMWebView webView;
    /**
     * Looked up again on every initWebView call, because setContentView in onConfigurationChanged
     * replaces the old container.
     */
    public RelativeLayout container;

    public DeviceManager getDeviceManager()
    {
        // A new DeviceManager on each call; createWebViewClient reads the SDK level from it.
        return new DeviceManager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The superclass inflates menu_view; the URL navigation group is then shown only for Url
        // messages.
        boolean result = superOnCreateOptionsMenu(menu);
        if (message!=null)
        {
            if (message.messageType == SMMessageType.Url)
            {
                menu.setGroupVisible(R.id.sm_action_url_navigation_group, true);
            }
        }
        return result;
    }

    @Override
    public void initLayout()
    {
        // The superclass layout must be set up before initWebView looks up the container.
        superInit();
        this.initWebView();
    }

    /**
     * Returns true only when the override stops navigation, and the activity is then finished;
     * false lets the web view load the URL itself.
     */
    public boolean handleUrlNavigation(String url, Activity activity)
    {
        SMWebViewNavigationOverride overrideClass = SMManager.webViewNavigationOverride;
        if (overrideClass != null)
        {
            // Stays ResumeNavigation if shouldHandleURL throws, so a failing override lets
            // navigation continue.
            SMWebViewNavigationOption option = SMWebViewNavigationOption.ResumeNavigation;
            try
            {
                option = overrideClass.shouldHandleURL(activity, url);
            }
            catch (Exception e)
            {
                SMLog.e("SM_SDK", "An error occured while handling the URL", e);
            }

            switch (option)
            {
                case StopNavigation:
                    activity.finish();
                    return true;
                case StopNavigationAndExecuteDeeplink:
                    // Hands the URL to the system as an ACTION_VIEW intent, so a link with a
                    // custom scheme can open another app before this screen closes.
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    Uri deeplinkUrl = Uri.parse(url);
                    i.setData(deeplinkUrl);
                    activity.startActivity(i);
                    activity.finish();
                    return true;
                default:
                    // ResumeNavigation, or any other option, leaves the URL to the web view.
                    return false;
            }
        }
        return false;
    }

    /**
     * Creates the SMWebView if needed, loads the message content into it and adds it to the container.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    public void initWebView()
    {
        container = findViewById(R.id.sm_view_container);
        // On later calls, after a configuration change, the existing web view is reattached
        // without loading anything again.
        if (webView == null)
        {
            RelativeLayout.LayoutParams relativeParams = createLayoutParams();
            webView = createWebView();
            webView.setLayoutParams(relativeParams);
            if (message!=null)
            {
                if (message.messageType == SMMessageType.Image)
                {
                    webView.loadImage(message.body);
                }
                else if (message.messageType == SMMessageType.Html)
                {
                    // Encoding the body as base64 stops loadData from reading characters such as
                    // '#' or '%' in raw HTML as URL syntax.
                    webView.loadData(Base64.encodeToString(message.body.getBytes(), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
                }
                else
                {
                    // Only URL messages get JavaScript, DOM storage and the custom clients; image
                    // and HTML content loads without them.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setDomStorageEnabled(true);

                    webView.setWebChromeClient(createChromeClient());

                    webView.setWebViewClient(createWebViewClient());

                    webView.loadUrl(message.body);
                }
            }
        }
        // The web view must have no parent here; onConfigurationChanged removes it from the old
        // container first.
        container.addView(webView);
    }

    public RelativeLayout.LayoutParams createLayoutParams()
    {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public WebChromeClient createChromeClient()
    {
        return new WebChromeClient();
    }

    public SMWebView createWebView()
    {
        return new SMWebView(this);
    }

    public WebViewClient createWebViewClient()
    {
        // Below API 24 the string-URL overload of shouldOverrideUrlLoading is overridden; from API
        // 24 on, the WebResourceRequest overload is overridden instead.
        if (getDeviceManager().getSdkInt()<Build.VERSION_CODES.N)
        {
            final Activity activity = this;
            return new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    if (handleUrlNavigation(url, activity))
                    {
                        return true;
                    }
                    // Falls back to the default WebViewClient handling when the override does not
                    // take the URL.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    // Runs on every resource load, so the back and forward items follow history
                    // changes.
                    updateNavigationButtons();
                }
            };
        }
        else
        {
            final Activity activity = this;
            return new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
                {
                    String url = request.getUrl().toString();
                    if (handleUrlNavigation(url, activity))
                    {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    updateNavigationButtons();
                }
            };
        }
    }

    public void updateMenuItem(final int resource,final boolean enabled)
    {
        // Uses the inherited primary and disabled text colours, so a disabled item also looks
        // dimmed.
        final int iconColor = enabled ? primaryTextColor : disabledTextColor;

        // menu stays null until the options menu exists, so early calls change nothing.
        if (menu != null) {
            MenuItem item = menu.findItem(resource);
            item.setEnabled(enabled);
            // From API 29 the ColorFilter object overload is used; older levels use the
            // colour-and-mode overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                item.getIcon().setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.MULTIPLY));
            }
            else
            {
                item.getIcon().setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
        }
        }
    }

    public void updateNavigationButtons()
    {
        if (webView != null)
        {
            // Back is enabled only when there is history to go back to, for example after the
            // first link followed from the start page.
            updateMenuItem(R.id.sm_action_navigation_back, webView.canGoBack());
            updateMenuItem(R.id.sm_action_navigation_forward, webView.canGoForward());
        }
    }

    public void goBack()
    {
        if (webView != null)
        {
            webView.goBack();
        }
    }

    public void goForward()
    {
        if (webView != null)
        {
            webView.goForward();
        }
    }

    /**
     * The super* wrappers expose the superclass implementations of the lifecycle and menu steps
     * this class overrides.
     */
    public void superRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void superInit()
    {
        super.initLayout();
    }

    public void superSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    public boolean superOnCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu, R.menu.menu_view);
    }

    /* Detaches the web view, reapplies the configuration and rebuilds
     * the layout, reattaching the existing web view.
     **/
    @SuppressLint("MissingSuperCall")
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Detaching before setContentView lets the same web view, and the page it holds, be added
        // to the new container by initLayout.
        if (webView != null)
        {
            container.removeView(webView);
        }
        applyConfiguration(newConfig);
        setContentView(R.layout.activity_view);
        initLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The superclass sets up the activity_view layout; window insets are then applied to the
        // container.
        super.setUpLayout(savedInstanceState, R.layout.activity_view);
        applyWindowInsets(findViewById(R.id.sm_view_container));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Home closes the screen; back and forward move through the web view history; other ids go
        // to handleButtonClick. Every id except home then also reaches the superclass handler.
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }
        else if (id == R.id.sm_action_navigation_back)
        {
            goBack();
        }
        else if (id == R.id.sm_action_navigation_forward)
        {
            goForward();
        }
        else
        {
            handleButtonClick(id);
        }
        return callSuperOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState)
    {
        superRestoreInstanceState(savedInstanceState);
        // History is restored only if the web view already exists when the saved state arrives.
        if (webView != null)
        {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        superSaveInstanceState(outState);
        if (webView != null)
        {
            // Adds the web view history to the same bundle as the superclass state.
            webView.saveState(outState);
        }
    }
}
