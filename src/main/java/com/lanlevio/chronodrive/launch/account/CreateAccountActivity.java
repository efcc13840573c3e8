/*
 * Hosts the account-creation web form in a WebView and turns an anchor in a finished page's URL
 * into a login. onCreate wires the views and a WebViewClient, then POSTs to the configured
 * creation URL. Each finished load goes through seekForConnexionAnchor. An anchor starting with
 * #connexion, on the same scheme, host and port as that URL, either carries credentials for
 * UserManager.login or triggers loginCreate and a restart of the launch flow. Login outcomes reach
 * mCreateAccountDelegate, which sets RESULT_OK or LaunchActivity.RESULT_FAIL and closes the
 * activity.
 */
package com.lanlevio.chronodrive.launch.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.utils.UrlUtils;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.chronodrive.main.ChronoDefaultActivity;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.actions.LoginResultType;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.http.util.EncodingUtils;

import timber.log.Timber;

public class CreateAccountActivity extends ChronoDefaultActivity {

    // ============================ External components ==========================
    @Inject
    TagManager mTagManager;
    @Inject
    UserManager mUserManager;
    @Inject
    WarnManager mWarmManager;
    @Inject
    Config mConfig;

    // ============================== Intern Components =================================
    private WebView webView;
    private View loader;
    private View noConnection;
    private Button returnButton;
    /**
     * Receives the outcome of both login and loginCreate, and each branch sets a result code
     * before finishing, so the caller learns the outcome only through that code.
     */
    private ActionDelegate<Void> mCreateAccountDelegate = new ActionDelegate<Void>() {
        @Override
        public void onSuccess(Void data) {
            Timber.i("onSuccess: user logged");
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onError(Exception e) {
            // The exception message is read as a login result code, and LoginResultType.forCode
            // maps it to an enum whose name is logged.
            Timber.w("onError: %s", "onError: " + LoginResultType.forCode(e.getMessage()).name());
            // code 10 pour pas confondre avec les autres codes
            setResult(LaunchActivity.RESULT_FAIL);
            finish();
        }
    };

    /**
     * Builds the body for the initial POST; the addParam calls run before getUrl so that the
     * returned string can include them.
     */
    public String getPostDataUrl() {
        UrlUtils.addParam("Content-Type","application/x-www-form-urlencoded");
        UrlUtils.addParam("Content-Type","application/json");
        return UrlUtils.getUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, and injection follows it,
        // ahead of the mConfig read when the page is posted at the end of onCreate.
        setContentView(R.layout.activity_create_account);

        //initiate dependency injection
        DIManagerChronoDrive.getComponent().inject(this);

        loader = findViewById(R.id.create_account_ll_loader);
        noConnection = findViewById(R.id.create_account_ll_no_connection);

        returnButton = findViewById(R.id.create_account_btn_return);
        // Closing here sets no result, so the caller receives the platform default
        // RESULT_CANCELED, unlike the delegate's OK or FAIL.
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.create_account_wv);

        webView.requestFocusFromTouch();
        // The hosted form needs JavaScript, scripted window opening and DOM storage enabled before
        // the first load.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());


        // The client toggles the loader and no-connection views and checks each finished URL for
        // the completion anchor.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Timber.v("on page started loading: %s", url);
                // Shown on every navigation and hidden again in onPageFinished or onReceivedError.
                loader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Timber.v("on page finished loading: %s", url);
                loader.setVisibility(View.GONE);
                // Every finished load is checked; a URL without any # only sends a screen-view
                // tag.
                seekForConnexionAnchor(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Timber.e("onReceivedError: %s code: %d", failingUrl, errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
                loader.setVisibility(View.GONE);
                // Only these two codes swap the WebView for the offline panel; any other error
                // leaves the page visible with the loader hidden.
                if (errorCode == -2 || errorCode == -6) { // host name not found or connexion refused
                    webView.setVisibility(View.GONE);
                    noConnection.setVisibility(View.VISIBLE);
                }
            }


            public void seekForConnexionAnchor(String url) {
                // the anchor may carry login data, so it is left out of the log
                Log.d("DBG", "URL CREATE " + url.split("#", 2)[0]);
                // indexOf finds the first #, so subUrl keeps everything from it on; a URL ending
                // in #connexion_x_y gives subUrl #connexion_x_y.
                int anchorPosition = url.indexOf("#");
                if (anchorPosition != -1) {
                    String subUrl = url.substring(anchorPosition, url.length());
                    // The prefix test ignores case, and isCreateAccountOrigin rejects anchors on
                    // pages from another scheme, host or port; a non-matching anchor does nothing
                    // further.
                    if (subUrl.toLowerCase(Locale.getDefault()).startsWith("#connexion") && isCreateAccountOrigin(url)) {
                        loader.setVisibility(View.GONE);
                        if (subUrl.contains("_")) {
                            // the end of the url holds the login data

                            String[] mLoginData = subUrl.split("_");
                            // Splitting #connexion_x_y gives [#connexion, x, y], so elements 1 and
                            // 2 are passed to login and any later parts are ignored; #connexion_x
                            // gives only two parts and ends in RESULT_FAIL.
                            if (mLoginData.length >= 3) {
                                // The WebView stays hidden while login runs, and the delegate then
                                // finishes the activity.
                                webView.setVisibility(View.GONE);
                                mUserManager.login(mCreateAccountDelegate, mLoginData[1], mLoginData[2]);
                            } else {
                                Timber.w("anchor has a wrong parameters count: %d", mLoginData.length);
                                // code 10 car equivalent au code d'erreur
                                setResult(LaunchActivity.RESULT_FAIL);
                                finish();
                            }
                        } else {
                            // A #connexion anchor with no underscore sends the creation tag and
                            // hands over to loginCreate.
                            webView.setVisibility(View.GONE);
                            mTagManager.sendTagEventClick("My account creation", "Account created", "", "");
                            LauncheLogin();
                        }
                    }
                } else {
                    // URLs with no anchor are treated as form pages and reported as an account
                    // screen view.
                    mTagManager.sendTagScreenView("creation de compte", TagScreen.get(TagScreen.Type.ACCOUNT), "creation de compte", "formulaire de creation", null, CreateAccountActivity.this);
                }
            }

            // Starts loginCreate with the shared delegate, then launches LaunchActivity's new-task
            // intent and finishes without waiting for the delegate.
            public void LauncheLogin() {
                mUserManager.loginCreate(mCreateAccountDelegate);

                Intent intent = LaunchActivity.getNewTaskIntentFromWebView(getApplicationContext());

                startActivity(intent);
                finish();

            }

        });

        webView.setWebChromeClient(new WebChromeClient());

        String postData = getPostDataUrl();


        // postUrl sends the encoded body as a POST to mConfig's creation URL; this is the only
        // load started from code, and later pages come from navigation inside the form.
        webView.postUrl(mConfig.getCREATE_ACCOUNT(), EncodingUtils.getBytes(postData, "BASE64"));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Compares scheme and host ignoring case and ports exactly, ignoring path and query; a
     * configured URL with no scheme or host never matches. Two https URLs on example.com with no
     * explicit port both give -1 and match.
     */
    private boolean isCreateAccountOrigin(String url) {
        Uri expected = Uri.parse(mConfig.getCREATE_ACCOUNT());
        Uri actual = Uri.parse(url);
        return expected.getScheme() != null && expected.getScheme().equalsIgnoreCase(actual.getScheme())
                && expected.getHost() != null && expected.getHost().equalsIgnoreCase(actual.getHost())
                && expected.getPort() == actual.getPort();
    }




}
