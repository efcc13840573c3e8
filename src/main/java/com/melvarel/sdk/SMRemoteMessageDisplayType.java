package com.melvarel.sdk;

/**
 * What is shown for a push received while the app is in the background: Automatic shows a plain
 * message in-app at once and posts a notification otherwise; None posts nothing.
 */
public enum SMRemoteMessageDisplayType {
    Automatic, None
}
