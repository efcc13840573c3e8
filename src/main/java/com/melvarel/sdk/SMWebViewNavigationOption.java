package com.melvarel.sdk;

/**
 * The answer of an SMWebViewNavigationOverride for a URL the message web view is about to load.
 */
public enum SMWebViewNavigationOption {
    ResumeNavigation, StopNavigation, StopNavigationAndExecuteDeeplink
}
