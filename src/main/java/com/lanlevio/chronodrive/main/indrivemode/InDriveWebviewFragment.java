/*
 * Shows a WebView page chosen by build environment, with the session user's id appended as a query
 * parameter. A progress overlay is shown whenever a page starts loading and hidden when it
 * finishes. Every link is loaded inside the same WebView.
 */
package com.lanlevio.chronodrive.main.indrivemode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.BuildConfig;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.Environment;
import com.lanlevio.edrive.manager.user.UserManager;

import javax.inject.Inject;

public class InDriveWebviewFragment extends BaseFragment {

    public static final String TAG = "InDriveWebviewFragment";

    private WebView mWebview;
    private FrameLayout mProgressBar;
    @Inject
    UserManager mUserManager;
    @Inject
    Context mContext;

    /**
     * Base URL used when the build environment is PRODUCTION.
     */
    private String url2LoadInProd = "https://webview.host.example/optiext/optiextension.dll?ID=PROD_LINK_ID_PLACEHOLDER";
    /**
     * Base URL used for every other environment.
     */
    private String url2LoadInQLF = "https://webview.host.example/optiext/optiextension.dll?ID=QLF_LINK_ID_PLACEHOLDER";


    public static Fragment newInstance() {
        return new InDriveWebviewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v =  inflater.inflate(R.layout.fragment_in_drive_webview, container, false);
        mWebview = v.findViewById(R.id.indrive_webview);
        mProgressBar = v.findViewById(R.id.indrive_webview_progressbar_layout);
        mWebview.requestFocusFromTouch();
        mWebview.getSettings().setAppCacheEnabled(false);
        // JavaScript and DOM storage are turned on for the loaded page.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every navigation, so the overlay hides after each page, including
                // links followed inside the WebView.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            // Loads every link in this same WebView; returning true marks the URL as handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Any environment other than PRODUCTION picks the other URL.
        boolean isProd = (BuildConfig.ENVIRONMENT == Environment.PRODUCTION);
        String userId = mUserManager.getUserSession().getID();
        // The id is appended as is, so a user id of "42" gives the chosen base URL followed by
        // "&userId=42".
        mWebview.loadUrl(isProd?url2LoadInProd+"&userId="+userId:url2LoadInQLF+"&userId="+userId);
        return v;
    }
}
