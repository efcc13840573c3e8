package com.lanlevio.chronodrive.main.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.UserSession;

import fr.lanlevio.datamanager.BaseFragment;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;

/**
 * Shows the page a home banner points to. A signed-in customer's session goes with the first
 * load (form POST of shopId, userId, token) when the page is on the site itself (the scheme, host
 * and port of its base URL), as the other pages of the site get it; any other page loads without
 * it. Links that point inside the app are handed to the deep-link manager.
 */
public class HomeBannerWebviewFragment extends BaseFragment {

    private static final String EXTRA_URL = "EXTRA_URL";

    WebviewDeeplinkManager webviewDeeplinkManager;
    UserManager userManager;

    public static HomeBannerWebviewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        HomeBannerWebviewFragment fragment = new HomeBannerWebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (webviewDeeplinkManager.isInternalRedirection(url)) {
                    webviewDeeplinkManager.parseDeeplink(url);
                    return true;
                }
                return false;
            }
        });
        String url = getArguments() == null ? null : getArguments().getString(EXTRA_URL);
        if (url != null) {
            UserSession session = userManager.getUserSession();
            if (session != null && session.isLogged()
                    && GenericChronoWebviewFragment.isSameOrigin(DIManagerDataManager.getComponent().getConfig().getBASE_URL(), url)) {
                String postData = "shopId=" + session.getShopID() + "&userId=" + session.getID() + "&token=" + session.getToken();
                webView.postUrl(url, postData.getBytes());
            } else {
                webView.loadUrl(url);
            }
        }
        return webView;
    }
}
