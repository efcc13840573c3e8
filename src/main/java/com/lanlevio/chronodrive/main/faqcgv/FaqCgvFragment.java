/*
 * Shows the FAQ and the CGV pages in one WebView, with one button for each page; the URLs come
 * from the injected Config. Setup follows the fragment lifecycle: onCreate injects the fields,
 * onCreateView inflates and binds the views, onViewCreated sets listeners and WebView settings and
 * loads the FAQ, and onDestroyView releases the binding. Links that the deeplink manager reports
 * as internal go to that manager and are not loaded in the page. Each time the view is created, a
 * screen-view tag is also sent.
 */
package com.lanlevio.chronodrive.main.faqcgv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.edrive.globals.Config;

import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;

import javax.inject.Inject;

public class FaqCgvFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the binding made in onCreateView; it is released in onDestroyView, so it is valid only
     * while the view exists.
     */
    private Unbinder mUnbinder;

    /**
     * The three injected fields are filled in onCreate, before onViewCreated reads them.
     */
    @Inject
    WebviewDeeplinkManager webviewDeeplinkManager;
    @Inject
    Config mConfig;
    @Inject
    TagManager mTagManager;

    @BindView(R.id.bt_faq)
    Button mBtFaq;

    @BindView(R.id.bt_cgv)
    Button mBtCgv;

    @BindView(R.id.wv_faq_cgv)
    WebView mWebView;

    /**
     * Takes no arguments and puts no Bundle on the fragment, so a recreated instance needs no
     * restored arguments.
     */
    public static FaqCgvFragment newInstance() {
        return new FaqCgvFragment();
    }

    private void openCgv() {
        // Both open methods replace whatever page the single WebView shows.
        mWebView.loadUrl(mConfig.getCGV_URL());
    }

    private void openFaq() {
        mWebView.loadUrl(mConfig.getFAQ_URL());
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons have this fragment as their listener, so any other id falls through
        // and is ignored.
        switch (v.getId()) {
            case R.id.bt_faq:
                openFaq();
                break;
            case R.id.bt_cgv:
                openCgv();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onViewCreated, which uses mConfig, mTagManager and the deeplink
        // manager.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.navigation_tv_cgv_faq);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_faq_cgv, container, false);
        // The button and WebView fields are null until this bind assigns them from the inflated
        // layout.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; a second unbind on the same binding throws.
        mUnbinder.unbind();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One listener serves both buttons, and onClick tells them apart by view id.
        mBtFaq.setOnClickListener(this);
        mBtCgv.setOnClickListener(this);

        // The JavaScript and DOM storage settings apply to every page this WebView loads,
        // including pages reached by links.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // An internal redirection is handed to the deeplink manager, and returning true
                // keeps the WebView from loading that URL itself.
                if (webviewDeeplinkManager.isInternalRedirection(url)) {
                    webviewDeeplinkManager.parseDeeplink(url);
                    return true;
                }
                // For a URL that is not internal, the default WebViewClient answer lets the
                // WebView load it normally.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The FAQ is the page shown first, before either button is pressed.
        openFaq();
        mTagManager.sendTagScreenView("institutionnel", TagScreen.get(TagScreen.Type.CGV), "institutionnel", "faq, cgv", null, getActivity());
    }
}
