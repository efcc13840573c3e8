package com.melvarel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The entry point of the push SDK: started once with the app's SMSettings, it registers the device
 * with the platform (SMSettings.WebServiceUrl), sends the app's events, fetches and keeps the
 * in-app messages and contents, and displays the messages a notification tap brings to an
 * activity. The shared configuration and state are static fields read across the SDK.
 */
public class SMManager {

    /**
     * Called with the in-app messages still usable (not deleted, not expired), oldest first.
     */
    public interface InAppMessagesCallback {
        void onInAppMessagesRetrieved(ArrayList<SMInAppMessage> messages);
    }

    /* Configuration, set by start() or by the app */
    public static boolean DEBUG = false;
    public static Class<?> NOTIFICATION_ACTIVITY = null;
    public static Class<?> MAIN_ACTIVITY = null;

    public static String baseUrl;
    public static String appId;
    public static String jwtKey;
    public static String apiKey;
    public static boolean useDevicesApi = false;
    public static boolean isSimulator = false;
    public static String userAgent;

    public static String channelId;
    public static String channelName;
    public static String channelDescription;

    public static SMClearCache clearCacheMode = SMClearCache.Auto;
    public static boolean autoClearWeekly = false;
    public static SMInAppRefreshType inAppMessageRefreshType;
    public static SMInAppRefreshType inAppContentRefreshType;
    public static SMRemoteMessageDisplayType remoteMessageDisplayType = SMRemoteMessageDisplayType.Automatic;
    public static SMWebViewNavigationOverride webViewNavigationOverride;
    public static SMFrameworkType frameworkType = SMFrameworkType.none;
    public static boolean loadContentAsync = false;
    public static boolean externalTokenHandling = false;
    public static boolean defaultNotificationEnabled = true;
    public static boolean inAppMessageEnabled = true;
    public static boolean inAppContentEnabled = false;
    public static boolean useHuaweiPush = false;
    public static boolean useHuaweiServices = false;
    public static boolean huaweiServicesEnabled = false;
    public static boolean playServicesResolutionDisabled = false;
    public static int playServicesErrorCode = 0;

    /* State */
    public static boolean isStarted = false;
    public static boolean firstSetInfoDone = false;
    public static String pushToken;
    public static boolean isSendingToken = false;
    public static String securityKey;
    public static boolean retryFailedEventsEnabled = true;
    public static boolean hasFailedEvents = false;
    public static long lastFailedEventTime = 0;
    public static boolean retryUserEvents = false;
    public static long lastFailedSendTime = 0;

    private static SMManager instance;

    /**
     * Set when a call could not be made for lack of network; SMForegroundGcmBroadcastReceiver then
     * retries (or starts) once the network is back.
     */
    public boolean waitingForConnectivity = false;

    private Application application;
    private SMSettings settings;
    /** The application the activity callbacks are registered on. */
    private Application lifecycleApplication;
    private SMObserverManager observerManager;
    private CacheManager cacheManager;
    private ApplicationStateHandler applicationStateHandler;
    private SMNavigationSettings navigationSettings;
    private WebServiceManager webServiceManager;
    private InAppMessageManager inAppMessageManager;
    private int notificationSmallIcon = 0;
    private Bitmap notificationLargeIcon;
    private int notificationIconColor = 0;

    public static synchronized SMManager getInstance() {
        if (instance == null) {
            instance = new SMManager();
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return getApplicationStateHandler();
    }

    /**
     * Starts the SDK with the given settings: the device gets its id, is registered with the
     * platform at settings.WebServiceUrl (the "first SetInfo"), and the events that failed earlier
     * are sent again. Without network, the start waits for SMForegroundGcmBroadcastReceiver.
     */
    public void start(SMSettings settings, Application application) {
        this.application = application;
        if (lifecycleApplication != application) {
            application.registerActivityLifecycleCallbacks(getApplicationStateHandler());
            lifecycleApplication = application;
        }
        start(settings);
    }

    /**
     * Starts with these settings, or with the ones of the previous start when null (the start that
     * waited for the network).
     */
    public void start(SMSettings newSettings) {
        if (newSettings != null) {
            applySettings(newSettings);
        }
        if (settings == null || application == null) {
            SMLog.d("SM_SDK", "start() needs the settings and the application");
            return;
        }
        Context context = application;
        StorageManager storage = new StorageManager();

        String deviceId = storage.getPreference(context, "SMUniqueID");
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            storage.savePreference(context, "SMUniqueID", deviceId);
        }
        String iamEnabled = storage.getPreference(context, "InAppMessageEnabled");
        if (iamEnabled.isEmpty()) {
            storage.savePreference(context, "InAppMessageEnabled", "true");
        } else {
            inAppMessageEnabled = iamEnabled.equals("true");
        }

        CacheManager cache = getCacheManager();
        cache.initClearMode();
        if (!loadContentAsync) {
            cache.loadAllCaches(context);
        } else {
            cache.loadEventCache(context, null);
        }
        new SMNotificationManager().ensureNotificationChannel(context);

        if (!new DeviceManager().isNetworkAvailable(context)) {
            SMLog.i("SM_SDK", "No network: the SDK will start once it is back");
            waitingForConnectivity = true;
            return;
        }

        isStarted = true;
        getObserverManager().getDeviceIdEvent().postValue(deviceId);
        final String registeredId = deviceId;
        SMEventSetInfo setInfo = new SMEventSetInfo(new SMCallback() {
            @Override
            public void onSuccess(String message) {
                firstSetInfoDone = true;
                SMLog.i("SM_SDK", "Device " + registeredId + " registered");
                getWebServiceManager().retryFailedEvents(context);
                if (!getApplicationStateHandler().isInBackground()) {
                    getInAppMessageManager().fetchNewMessages(context);
                    getApplicationStateHandler().getInAppContentManager().fetchNewContent(context);
                }
            }

            @Override
            public void onError(int responseCode, Exception exception) {
                SMLog.e("SM_SDK", "The device could not be registered (" + responseCode + ")", exception);
            }
        }, true);
        getWebServiceManager().sendEvent(context, setInfo);
    }

    private void applySettings(SMSettings settings) {
        this.settings = settings;
        String url = settings.WebServiceUrl == null ? "" : settings.WebServiceUrl;
        // Paths are appended with their own leading slash.
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        baseUrl = url;
        appId = settings.ClientId;
        jwtKey = settings.PrivateKey;
        apiKey = settings.apiKey;
        useDevicesApi = apiKey != null && !apiKey.isEmpty();
        clearCacheMode = settings.ClearCacheIntervalValue;
        inAppMessageRefreshType = settings.InAppMessageRefreshType;
        inAppContentRefreshType = settings.InAppContentRefreshType;
        inAppContentEnabled = inAppContentRefreshType != null && inAppContentRefreshType != SMInAppRefreshType.None;
        remoteMessageDisplayType = settings.RemoteMessageDisplayType;
        loadContentAsync = settings.LoadCacheAsynchronously;
        externalTokenHandling = settings.DoNotFetchTheToken;
        defaultNotificationEnabled = settings.EnableNotifications;
        webViewNavigationOverride = settings.WebViewNavigationOverride;
        channelId = settings.NotificationChannelId;
        channelName = settings.NotificationChannelName;
        channelDescription = settings.NotificationChannelDescription;
        frameworkType = settings.FrameworkType;
    }

    /**
     * Handles an intent that a notification tap delivered to an activity: a tapped button runs its
     * action; otherwise the opening is reported and, when the push asks for it, the message is
     * displayed on the activity. The intent is handled once.
     */
    public void checkAndDisplayMessage(Intent intent, Activity activity) {
        if (intent == null || activity == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        String notificationId = extras.getString("NotificationId");
        if (notificationId == null || notificationId.isEmpty()) {
            return;
        }
        intent.removeExtra("NotificationId");

        SMNotificationMessage message = new SMNotificationMessage(extras);
        String buttonId = extras.getString("buttonId");
        if (buttonId != null && message.buttons2 != null) {
            for (SMNotificationButton button : message.buttons2) {
                if (buttonId.equals(button.id)) {
                    new ButtonFactory().onButtonClick(activity, button, message);
                    return;
                }
            }
        }
        if (extras.getBoolean("DisplayMessage", false) && message.messageType != null) {
            // The displayer reports the opening itself.
            new NotificationMessageDisplayer().display(activity, message);
        } else {
            getWebServiceManager().sendEvent(activity.getApplicationContext(),
                    new SMEventPushOpened(message.id, message.logicalType, message.data));
        }
    }

    /**
     * Asks the platform for the key that decrypts encrypted pushes and keeps it in securityKey.
     */
    public void retrieveSecurityKey(final SMCallback callback) {
        getWebServiceManager().getSecurityKey(application, new SMCallback() {
            @Override
            public void onSuccess(String message) {
                try {
                    securityKey = new JSONObject(message).getString("key");
                } catch (Exception e) {
                    onError(0, e);
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(securityKey);
                }
            }

            @Override
            public void onError(int responseCode, Exception exception) {
                if (callback != null) {
                    callback.onError(responseCode, exception);
                }
            }
        });
    }

    /**
     * Sends an event of the app to the platform. User events of the devices API are queued and
     * sent one at a time by SMUserEventService.
     */
    public void sendSMEvent(SMEvent event) {
        if (application == null) {
            SMLog.d("SM_SDK", "The SDK is not started, the event is not sent");
            return;
        }
        if (useDevicesApi && event.actionType.toString().startsWith("User")) {
            getCacheManager().eventQueue.add(event);
            application.startService(new Intent(application, SMUserEventService.class));
        } else {
            getWebServiceManager().sendEvent(application, event);
        }
    }

    public void getInAppMessages(final InAppMessagesCallback callback) {
        getInAppMessageManager().getUsableMessages(application, result -> {
            @SuppressWarnings("unchecked")
            ArrayList<SMInAppMessage> messages = (ArrayList<SMInAppMessage>) result;
            callback.onInAppMessagesRetrieved(messages);
        });
    }

    /**
     * Marks the message read; its first reading is reported to the platform as the message's opening.
     */
    public void setInAppMessageAsSeen(@NonNull SMInAppMessage message) {
        boolean firstReading = !message.hasBeenSeen();
        getInAppMessageManager().markMessageAsSeen(application, message);
        if (firstReading) {
            getWebServiceManager().sendEvent(application,
                    new SMEventPushOpened(message.id, BaseMessage.LogicalType.inAppMessage, message.data));
        }
    }

    /**
     * Deletes the message from the inbox: it stays in the cache, marked dismissed, so a later
     * fetch does not bring it back.
     */
    public void deleteInAppMessage(String messageId) {
        getInAppMessageManager().dismissMessage(application, messageId);
    }

    /**
     * Turns in-app messages on, fetched at the given rate, and fetches them now when due.
     */
    public void enableInAppMessages(SMInAppRefreshType refreshType) {
        inAppMessageRefreshType = refreshType;
        setInAppMessagesEnabled(true);
        if (firstSetInfoDone) {
            getInAppMessageManager().fetchNewMessages(application);
        }
    }

    public void disableInAppMessages() {
        setInAppMessagesEnabled(false);
    }

    private void setInAppMessagesEnabled(boolean enabled) {
        boolean changed = inAppMessageEnabled != enabled;
        inAppMessageEnabled = enabled;
        if (application == null) {
            return;
        }
        new StorageManager().savePreference(application, "InAppMessageEnabled", String.valueOf(enabled));
        if (changed && isStarted) {
            // Tells the platform whether the device takes in-app messages.
            SMEvent optOut = new SMEvent();
            optOut.actionType = SMEventActionEnum.InAppOptOut;
            getWebServiceManager().sendEvent(application, optOut);
        }
    }

    public boolean areInAppMessagesEnabled() {
        return inAppMessageEnabled;
    }

    /**
     * True when the user accepts notifications from the platform (the stored choice, or the
     * default before any token) and the device shows them.
     */
    public boolean areNotificationEnabled() {
        if (application == null) {
            return false;
        }
        String stored = new StorageManager().getPreference(application, "NotificationEnabled");
        boolean accepted = stored.isEmpty() ? defaultNotificationEnabled : stored.equals("true");
        return accepted && new DeviceManager().isNotificationEnabled(application);
    }

    public boolean isGeolocationEnabled() {
        return settings != null && settings.ConfigureGeolocation;
    }

    public String getGCMToken() {
        return pushToken;
    }

    public void setNotificationSmallIcon(int icon) {
        notificationSmallIcon = icon;
    }

    /**
     * The icon set by the app, else the app's own icon.
     */
    public int getNotificationSmallIcon() {
        if (notificationSmallIcon == 0 && application != null) {
            return application.getApplicationInfo().icon;
        }
        return notificationSmallIcon;
    }

    public Bitmap getNotificationLargeIcon() {
        return notificationLargeIcon;
    }

    public int getNotificationIconColor() {
        return notificationIconColor;
    }

    public SMObserverManager getObserverManager() {
        if (observerManager == null) {
            observerManager = new SMObserverManager();
        }
        return observerManager;
    }

    CacheManager getCacheManager() {
        if (cacheManager == null) {
            cacheManager = new CacheManager();
        }
        return cacheManager;
    }

    ApplicationStateHandler getApplicationStateHandler() {
        if (applicationStateHandler == null) {
            applicationStateHandler = new ApplicationStateHandler();
        }
        return applicationStateHandler;
    }

    public SMNavigationSettings getNavigationSettings() {
        if (navigationSettings == null) {
            navigationSettings = new SMNavigationSettings();
        }
        return navigationSettings;
    }

    private WebServiceManager getWebServiceManager() {
        if (webServiceManager == null) {
            webServiceManager = new WebServiceManager();
        }
        return webServiceManager;
    }

    private InAppMessageManager getInAppMessageManager() {
        if (inAppMessageManager == null) {
            inAppMessageManager = getApplicationStateHandler().getInAppMessageManager();
        }
        return inAppMessageManager;
    }
}
