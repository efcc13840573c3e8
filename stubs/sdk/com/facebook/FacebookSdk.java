/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-core; the code calls it under the
 * obfuscated name com.facebook.e): the switches the consent code turns on or off for Facebook's
 * app events. A plain analytics stand-in: it keeps the switches and sends nothing.
 */
package com.facebook;

public final class FacebookSdk {
    private static boolean autoLogAppEventsEnabled;
    private static boolean advertiserIDCollectionEnabled;
    private static boolean autoInitEnabled;
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        advertiserIDCollectionEnabled = enabled;
    }

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static void fullyInitialize() {
        initialized = true;
    }
}
