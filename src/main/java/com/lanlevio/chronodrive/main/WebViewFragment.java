/*
 * Fragment form of the WebView screen. newInstance stores the address in the arguments, and
 * onViewCreated binds the views through ButterKnife. onResume shows a no-network notice when
 * offline, configures the WebView and loads the stored address once. When a page finishes, the
 * loading overlay is hidden and the back and forward buttons are updated to match the WebView
 * history; the @OnClick handlers step through that history. Unlike the activity, it intercepts no
 * addresses and adds no client id.
 */
package com.lanlevio.chronodrive.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.edrive.utils.NetworkUtils;

public class WebViewFragment extends BaseFragment {

    private static final String EXTRA_URL = "EXTRA_URL";

    @BindView(R.id.fragement_webview_wb)
    WebView webview;
    @BindView(R.id.fragment_webview_previous_bt)
    Button previousButton;
    @BindView(R.id.fragment_webview_next_bt)
    Button nextButton;
    @BindView(R.id.fragment_webview_navigation_container_ll)
    LinearLayout navigationContainer;
    @BindView(R.id.fragment_webview_no_network_tv)
    TextView noNetworkTv;
    @BindView(R.id.fragment_webview_loading_wheel_fl)
    FrameLayout loadingWheelFl;

    /**
     * The address is kept in the argument Bundle, so it survives the system recreating the
     * fragment.
     */
    public static WebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Disabled buttons are drawn at half opacity and enabled ones at full opacity; any exception
     * is swallowed without logging.
     */
    private void refreshBackAndForthButtons() {
        try {
            if (!webview.canGoBack()) {
                previousButton.setEnabled(false);
                previousButton.setAlpha(0.5f);
            } else {
                previousButton.setEnabled(true);
                previousButton.setAlpha(1.0f);
            }

            if (!webview.canGoForward()) {
                nextButton.setEnabled(false);
                nextButton.setAlpha(0.5f);
            } else {
                nextButton.setEnabled(true);
                nextButton.setAlpha(1.0f);
            }
        } catch (Exception e) {
        }
    }


    @OnClick(R.id.fragment_webview_next_bt)
    void goForward() {
        // The canGoForward guard makes a tap with no forward history do nothing.
        if (webview.canGoForward()) {
            webview.goForward();
        }
    }

    @OnClick(R.id.fragment_webview_previous_bt)
    void goBack() {
        if (webview.canGoBack()) {
            webview.goBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connectivity is checked on every resume, so the notice follows the current network
        // state; loading is attempted either way.
        noNetworkTv.setVisibility(NetworkUtils.isConnected(getActivity()) ? View.GONE : View.VISIBLE);

        // Without arguments nothing is configured or loaded, and the WebView stays blank.
        if (getArguments() != null) {
            webview.requestFocusFromTouch();
            webview.getSettings().setAppCacheEnabled(false);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setSupportZoom(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.setWebChromeClient(new WebChromeClient());
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    loadingWheelFl.setVisibility(View.GONE);
                    refreshBackAndForthButtons();
                }
            });
            // Only the first resume loads the address; later resumes keep the current page and
            // history.
            if (webview.getUrl() == null) {
                webview.loadUrl(getArguments().getString(EXTRA_URL));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after onCreateView has inflated the layout and before onResume
        // uses the bound fields.
        ButterKnife.bind(this, view);
    }
}
