package com.melvarel.sdk;

import android.app.Activity;

/**
 * Lets the app decide what happens to a URL the message web view is about to load.
 */
public interface SMWebViewNavigationOverride {
    SMWebViewNavigationOption shouldHandleURL(Activity activity, String url);
}
