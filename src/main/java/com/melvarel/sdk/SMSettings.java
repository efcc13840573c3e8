/*
 * Plain mutable holder of SDK configuration with public fields and defaults; the no-argument
 * constructor leaves every field at the value shown.
 */
package com.melvarel.sdk;

import androidx.annotation.NonNull;

public class SMSettings {
    public String WebServiceUrl, ClientId, PrivateKey, apiKey;
    public SMClearCache ClearCacheIntervalValue = SMClearCache.Auto;
    public SMInAppRefreshType InAppMessageRefreshType = null;
    public SMInAppRefreshType InAppContentRefreshType = null;
    @Deprecated(since = "3.0.0", forRemoval = true)
    public boolean ConfigureGeolocation = false;
    public SMRemoteMessageDisplayType RemoteMessageDisplayType = SMRemoteMessageDisplayType.Automatic;
    public boolean LoadCacheAsynchronously = false;
    public boolean DoNotFetchTheToken = false;
    public boolean DoNotListenToThePush = false;
    public boolean EnableNotifications = true;
    public boolean AddInAppMessageFromPushToInAppMessageList = false;
    public SMWebViewNavigationOverride WebViewNavigationOverride = null;
    @NonNull
    public String NotificationChannelId = "SMChannel001";
    @NonNull
    public String NotificationChannelName = "SMDefaultChannel";
    @NonNull
    public String NotificationChannelDescription = "";
    @NonNull
    public SMFrameworkType FrameworkType = SMFrameworkType.none;

    public SMSettings() {}
}
