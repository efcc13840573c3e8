/*
 * Turns SDK events into HTTP requests, caches them, and sends them through WebServiceCaller. It
 * also exposes the GET calls for in-app content, in-app messages and the security key.
 * dispatchEvent picks buildRequest or buildLegacyRequest according to SMManager.useDevicesApi,
 * stores the event in the CacheManager and serialises the body with Gson. It then hands the body
 * to sendRequest with a callback that either removes the event or marks it Failed. sendRequest
 * gates each call on network availability and on SMManager.firstSetInfoDone, letting only the
 * enabled SetInfo through before that flag is set. retryFailedEvents later re-dispatches Failed
 * events, relying on static SMManager flags shared across the SDK.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import androidx.core.content.ContextCompat;

/**
 * The class used to format, save in the cache and send the call / events
 */
@SuppressWarnings({"unchecked"})
class WebServiceManager {

    /** The StorageManager instance */
    private StorageManager storageManager;

    /** The DeviceManager instance */
    private DeviceManager deviceManager;

    /** Stores the HTTP json data & request method */
    public static class RequestProperties {

        /** The HTTP path */
        public String path;
        /** The HTTP method */
        public String method;
        /** The HTTP subPath */
        public String subPath;
        /** The HTTP body */
        public LinkedHashMap<String, Object> body;

        /**
         * Constructor
         *
         * @param path    The HTTP path
         * @param subPath The HTTP subPath
         * @param method  The HTTP method
         * @param body    The HTTP body
         */
        public RequestProperties(String path, String subPath, String method, LinkedHashMap<String, Object> body) {
            // WebServiceSyncCaller.openConnection joins these as baseUrl + path + deviceID +
            // subPath, so subPath always comes after the device ID segment chosen in sendRequest.
            this.path = path;
            this.method = method;
            this.subPath = subPath;
            this.body = body;
        }
    }

    /* RELATIVE PATHS */

    public final String iacPath = "/IAC";

    // Only requests to this path are sent without the device ID segment; see sendRequest.
    public final String registerPath = "/Devices/Register";

    // Base path for every request when SMManager.useDevicesApi is set; the subPath (/events, /iac,
    // /iam...) selects the resource under the device.
    public final String devicesApiPath = "/api/mobile/v1/sdk/devices";

    public final String devicesPath = "/Devices";

    // Legacy target for every action except SetInfo.
    public final String eventsPath = "/Events";

    public final String iamPath = "/IAM";

    public WebServiceManager() {
        //NO OP;
    }
    
    // Supplies the zone whose English display name is sent as TimeZone in the legacy SetInfo body.
    public TimeZone getDefaultTimeZone() {
        return TimeZone.getDefault();
    }

    // sendRequest asks for a new caller for each request and never reuses one.
    public WebServiceCaller createCaller() {
        return new WebServiceCaller();
    }
    
    // Created on first use and then kept for the life of this manager, like the StorageManager
    // below.
    public DeviceManager getDeviceManager() {
        if (deviceManager == null) {
            deviceManager = new DeviceManager();
        }

        return deviceManager;
    }

    public StorageManager getStorageManager() {
        if (storageManager == null) {
            storageManager = new StorageManager();
        }

        return storageManager;
    }
    
    public SMManager getSdkManager() {
        return SMManager.getInstance();
    }

    /** Resends the stored events which failed */
    public void retryFailedEvents(final Context context) {
        // Nothing is retried offline or before the first SetInfo has succeeded; in both cases the
        // cached events are left untouched for a later call.
        if (getDeviceManager().isNetworkAvailable(context)) {
            if (SMManager.firstSetInfoDone) {
                SMManager lm = getSdkManager();
                CacheManager cm = lm.getCacheManager();

                CopyOnWriteArrayList<SMEvent> events = cm.getEvents();
                // The queue is emptied here and refilled below only with the Failed user events
                // that SMUserEventService is started to send.
                cm.eventQueue.clear();
                SMLog.d("SM_SDK", "Retry sending " + events.size() + " stored events");

                for (final SMEvent evt: events) {
                    if (evt.getStatus() == SMEvent.Status.Failed) {
                        // On the devices API, user events (any action whose name starts with User)
                        // are not dispatched here: they go back onto the queue and
                        // SMUserEventService is started from the main executor.
                        if (SMManager.useDevicesApi && evt.actionType.toString().startsWith("User")) {
                            cm.eventQueue.add(evt);
                            
                            final Intent intent = new Intent(context.getApplicationContext(), SMUserEventService.class);
                            getExecutor(context.getApplicationContext()).execute(() -> context.startService(intent));
                        } else {
                            // priority counts attempts: buildRequest reports it as retrycount
                            // minus one (priority 3 gives retrycount 2), and the legacy body sends
                            // it as TryCount. isRetry true keeps the event from being cached a
                            // second time.
                            evt.priority++; //One more failure
                            dispatchEvent(context, evt, true, null);
                        }
                    }
                } //for

                // Persists the cache once, after every Failed event has been handled.
                cm.saveEvents(context);
            }
        }
    }

    /** Get an Executor instance from the main thread */
    public Executor getExecutor(Context context) {
        // Work posted here runs on the main thread, which is where startService is called for user
        // events.
        return ContextCompat.getMainExecutor(context);
    }

    /**
     * Sends an event to the platform
     *
     * @param context The Context
     * @param event The event to send
     */
    public void sendEvent(final Context context, final SMEvent event) {
        dispatchEvent(context, event, false, null);
    }

    /** Stores the event in the cache (unless it is a retry or the first SetInfo) and sends it */
    public void dispatchEvent(final Context context, final SMEvent event, boolean isRetry, final SMCallback callback) {
        SMManager lm = getSdkManager();
        // Events dispatched before the SDK is started are dropped: they are not cached, and no
        // callback is invoked.
        if (!lm.isStarted) {
            SMLog.d("SM_SDK", "The SDK is not correctly started! No event was sent. Please check the documentation or contact the support.");
            return;
        }

        SMEventActionEnum actionType = event.getActionType();
        boolean firstSetInfo = false;

        // Only an enabled SetInfo counts as the first one. It is never cached, and sendRequest
        // lets it through before firstSetInfoDone is set. A disabled SetInfo is cached and, on the
        // devices API, sent as a PUT.
        if (actionType == SMEventActionEnum.SetInfo && ((SMEventSetInfo) event).enabled) {
            firstSetInfo = true;
        }

        RequestProperties rp;
        
        if (SMManager.useDevicesApi) {
            rp = buildRequest(event, context);
        } else {
            rp = buildLegacyRequest(event, context);
        }

        // Retries are already in the cache, so adding them again would duplicate them.
        if (!isRetry && !firstSetInfo) {
            lm.getCacheManager().addEvent(context, event);
        }

        GsonBuilder builder = new GsonBuilder();
        // Maps inside Data whose keys are not strings are written as arrays of key/value pairs
        // instead of using each key's toString.
        builder.enableComplexMapKeySerialization();
        Gson gson = builder.create();

        String body = gson.toJson(rp.body);
        SMLog.d("SM_SDK", "Sending event " + actionType.toString() + " with data : " + body);

        SMCallback cb = new SMCallback() {
            @Override
            public void onError(int responseCode, Exception error) {
                // Codes below 500 are treated as final: the event leaves the cache and is not
                // retried. Server errors (500 and up) mark it Failed and set the static flags that
                // retryFailedEvents and the rest of the SDK read.
                if (responseCode < 500) {
                    lm.getCacheManager().removeEvent(context, event);
                } else {
                    event.setStatus(SMEvent.Status.Failed);
                    SMManager.hasFailedEvents = true;
                    SMManager.lastFailedEventTime = getCurrentTime();
                }

                // Each callback is wrapped separately, so an exception in the event's own callback
                // cannot stop the caller's callback or escape into the HTTP layer.
                if (event.Callback != null) {
                    try {
                        event.Callback.onError(responseCode, error);
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "Error while executing event callback", e);
                    }
                }
                
                if (callback != null) {
                    try {
                        callback.onError(responseCode, error);
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "Error while executing callback", e);
                    }
                }
            }

            @Override
            public void onSuccess(String message) {
                // Success removes the event from the cache before any callback runs.
                lm.getCacheManager().removeEvent(context, event);
                
                if (event.Callback != null) {
                    try {
                        event.Callback.onSuccess(message);
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "Error while executing event callback", e);
                    }
                }
                
                if (callback != null) {
                    try {
                        callback.onSuccess(message);
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "Error while executing callback", e);
                    }
                }
            }
        };

        // origin is the action name; sendRequest compares it with SetInfo to let the first
        // registration through.
        boolean success = sendRequest(context, rp.path, rp.method, body, actionType.toString(), cb, rp.subPath, firstSetInfo);
        // false means nothing was sent (offline, or before the first SetInfo). The event is marked
        // Failed and stays in the cache if it was added above, and both callbacks receive code 0
        // with a generic exception.
        if (!success) {
            event.setStatus(SMEvent.Status.Failed);
            if (event.Callback != null) {
                try {
                    event.Callback.onError(0, new Exception("Event not sent"));
                } catch (Exception e) {
                    SMLog.e("SM_SDK", "Error while executing event callback", e);
                }
            }
            
            if (callback != null) {
                try {
                    callback.onError(0, new Exception("Event not sent"));
                } catch (Exception e) {
                    SMLog.e("SM_SDK", "Error while executing callback", e);
                }
            }
        }
    }

    /** Puts the device information of a SetInfo event into the request for the IAC and IAM SDK */
    public void putDeviceInfo(LinkedHashMap<String, Object> request, Context context) {
        StorageManager sm = getStorageManager();
        DeviceManager dm = getDeviceManager();

        // The devices API registration body uses snake_case keys. push_optin is optin only when
        // the stored NotificationEnabled preference is "true" and the system also reports
        // notifications enabled.
        request.put("operating_system", "android");
        request.put("provider", (SMManager.useHuaweiPush ? "huawei" : "google"));
        request.put("name", "" + Build.MODEL);
        request.put("identity", Build.MANUFACTURER + " " + Build.MODEL);
        request.put("app_id", SMManager.appId);
        request.put("push_token", (SMManager.pushToken == null) ? "" : SMManager.pushToken);
        request.put("system_version", "" + Build.VERSION.RELEASE);
        request.put("language", dm.getLanguage2(context));
        request.put("sdk_version", "4.7.1");
        request.put("timezone", dm.getTimeZoneLabel());
        request.put("push_optin", sm.getPreference(context, "NotificationEnabled").equals("true")
                && dm.isNotificationEnabled(context) ? "optin" : "optout");
        // Unlike push_optin, the IAM and IAC flags are sent as booleans, not as strings.
        request.put("iam_enabled", sm.getPreference(context, "InAppMessageEnabled").equals("true"));
        request.put("iac_enabled", SMManager.inAppContentEnabled);
        request.put("app_version", dm.getAppVersion(context));
        request.put("framework_type", SMManager.frameworkType);
    }

    /** Build the JSON + URL from an event action for the IAC and IAM SDK */
    public RequestProperties buildRequest(SMEvent evt, Context context) {
        SMEventActionEnum actionType = evt.getActionType();

        String path = devicesApiPath;
        String sp = "";
        String method = "POST";

        LinkedHashMap<String, Object> request = new LinkedHashMap<>();
        LinkedHashMap<String, Object> data;

        // SetInfo sends only device info to the base path with no subPath. Every other event goes
        // to /events as a CloudEvents-style envelope (id, source, type, time, specversion) with
        // its own fields nested under data.
        if (actionType == SMEventActionEnum.SetInfo) {
            SMEventSetInfo inf = (SMEventSetInfo)evt;
            // The enabled (first) registration is a POST; later SetInfo updates are PUT.
            if (!inf.enabled) {
                method = "PUT";
            }

            putDeviceInfo(request, context);
        } else {
            data = new LinkedHashMap<>();

            addEventAttributes(request, evt, context); //Common event attributes

            switch (actionType) {
                case PushReceived:
                case PushOpened:
                case ClickButton:
                    SMEventAction action = (SMEventAction)evt;
                    String logicalType = "push"; //Default
                    // Strips push from the lowercased action name. When toString returns the
                    // constant name, PushOpened becomes opened, giving type
                    // sdc.mobile.sdk.push.opened and dataschema
                    // #/sdc/events/mobilesdk/pushopened/v1; an in-app message gives
                    // sdc.mobile.sdk.iam.opened.
                    String act = actionType.toString().toLowerCase().replace("push", "");

                    switch (action.logicalType) {
                        case inAppMessage:
                            logicalType = "iam";
                            break;
                        case inAppContent:
                            logicalType = "iac";
                            break;
                        default:
                            break;
                    }

                    data.put("external_reference", action.PushID);
                    
                    request.put("type", "sdc.mobile.sdk." + logicalType + "." + act);
                    request.put("dataschema", "#/sdc/events/mobilesdk/" + logicalType + act + "/v1");

                    if (evt.Data != null) {
                        data.put("data", evt.Data);
                    }

                    // ClickButton overwrites the type and dataschema set above with clicked, for
                    // example sdc.mobile.sdk.iam.clicked for an in-app message button, and adds
                    // the button fields to data.
                    if (actionType == SMEventActionEnum.ClickButton) {
                        request.put("type", "sdc.mobile.sdk." + logicalType + "." + "clicked");
                        request.put("dataschema", "#/sdc/events/mobilesdk/" + logicalType + "clicked" + "/v1");

                        SMEventButtonClick btn = (SMEventButtonClick)evt;
                        data.put("button_id", btn.BtnID);
                        if (btn.BtnData != null) {
                            data.put("button_data", btn.BtnData);
                        }
                    }

                    break;
                case UserRegistration:
                case UserUnregistration:
                case UserLogin:
                case UserLogout:
                case UserCustomEvent:
                    // All user actions share the single custom type and schema; they differ only
                    // in the profile, name and properties placed in data.
                    data.put("profile", evt.Profile);
                    data.put("name", evt.eventName);
                    data.put("properties", evt.Data);

                    request.put("type", "sdc.mobile.sdk.custom");
                    request.put("dataschema", "#/sdc/events/mobilesdk/customevent/v1");
                    break;
                // Any other action is sent with only the common attributes and an empty data map.
                default:
                    break;
            }

            request.put("data", data);

            // Retry metadata appears only from the second attempt on, and lastretrytime is the
            // time of this send, not of the earlier failure.
            if (evt.priority > 1) {
                request.put("lastretrytime", formatDate(getCurrentTime()));
                request.put("retrycount", evt.priority - 1);
            }

            sp = "/events";
        }

        return new RequestProperties(path, sp, method, request);
    }

    /** Build the JSON + URL from an event action in order to call the legacy web services */
    public RequestProperties buildLegacyRequest(SMEvent evt, Context context) {
        // Every legacy request is a POST with no subPath. SetInfo goes to /Devices/Register and
        // every other action goes to /Events.
        String path = "";
        SMEventActionEnum actionType = evt.getActionType();

        StorageManager sm = getStorageManager();
        DeviceManager dm = getDeviceManager();

        LinkedHashMap<String, Object> request = new LinkedHashMap<>();

        // Data is copied for every action, SetInfo included, under the capitalised legacy key.
        if (evt.Data != null) {
            request.put("Data", evt.Data);
        }

        switch (actionType) {
            case SetInfo:
                path = registerPath;

                request.put("PlatformName", dm.getPlatform());
                request.put("ProviderName", (SMManager.useHuaweiPush ? "Huawei" : "Google"));
                request.put("DeviceToken", (SMManager.pushToken == null) ? "" : SMManager.pushToken);
                request.put("Identity", "" + Build.MODEL);
                request.put("SystemVersion", "" + Build.VERSION.RELEASE);
                request.put("DeviceType", Build.MANUFACTURER + " " + Build.MODEL);
                request.put("Country", dm.getLocale(context));
                request.put("SDKVersion", "4.7.1");
                request.put("TimeZone", getDefaultTimeZone().getDisplayName(Locale.ENGLISH));
                // The legacy opt-out flags are inverted strings: "0" means opted in and "1" opted
                // out. LocationPermission is the only positive flag.
                request.put("OptOut", sm.getPreference(context, "NotificationEnabled").equals("true") && dm.isNotificationEnabled(context) ? "0" : "1");
                request.put("IAMOptOut", sm.getPreference(context, "InAppMessageEnabled").equals("true") ? "0" : "1");
                request.put("IACOptOut", SMManager.inAppContentEnabled ? "0" : "1");
                request.put("GeofencingOptOut", getSdkManager().isGeolocationEnabled() ? "0" : "1");
                request.put("LocationPermission", sm.getPreference(context, "SMLocationPermission").equals("true") ? "1" : "0");
                request.put("ExternalId", sm.getPreference(context, "SMExternalId"));
                break;
            // ClickButton and ClickButtonCancel add their button fields and then fall through into
            // the push cases, so they also carry PushID and the IAM/IAC flags. Only ClickButton
            // adds BtnLabel, and both are cast to SMEventButtonClick.
            case ClickButton:
            case ClickButtonCancel:
                if (actionType == SMEventActionEnum.ClickButton) {
                    SMEventButtonClick buttonClick = (SMEventButtonClick)evt;
                    request.put("BtnLabel", buttonClick.BtnLabel);
                }

                SMEventButtonClick click = (SMEventButtonClick)evt;
                if (click.BtnData != null) {
                    request.put("BtnData", click.BtnData);
                }

                request.put("BtnID", click.BtnID);
            case PushOpened:
            case PushReceived:
                SMEventAction eventAction = (SMEventAction)evt;

                request.put("PushID", eventAction.PushID);

                switch (eventAction.logicalType) {
                    case inAppMessage:
                        request.put("IsIAM", true);
                        break;
                    case inAppContent:
                        request.put("IsIAC", true);

                        // DisplayMode is sent only for an opened in-app content event, as the enum
                        // ordinal.
                        if (actionType.equals(SMEventActionEnum.PushOpened)) {
                            SMEventPushOpened pushOpened = (SMEventPushOpened)evt;

                            if (pushOpened.displayMode != null) {
                                request.put("DisplayMode", pushOpened.displayMode.ordinal());
                            }
                        }
                        break;
                    default:
                        break;
                }

                path = eventsPath;
                break;
            case UserRegistration:
            case UserUnregistration:
            case UserLogin:
            case UserLogout:
                SMEventUser user = (SMEventUser)evt;

                // A non-empty Profile wins; otherwise Email is sent under the same key.
                request.put("Email", !user.Profile.equals("") ? user.Profile : user.Email);

                path = eventsPath;
                break;
            case InAppOptOut:
                request.put("InAppOptOut", sm.getPreference(context, "InAppMessageEnabled").equals("true")
                        ? "0" : "1");

                path = eventsPath;
                break;
            default:
                path = eventsPath;
                break;
        }

        // These trailing fields are added to every legacy body. LastTry is the time of this send
        // and TryCount the raw priority.
        request.put("Action", actionType.toString());
        request.put("DeviceID", sm.getPreference(context, "SMUniqueID"));
        request.put("Time", evt.timestamp);

        //Last event failure time
        request.put("LastTry", getCurrentTime());
        //Number of failures
        request.put("TryCount", evt.priority);

        return new RequestProperties(path, "", "POST", request);
    }

    /** Add common attributes for an event (SDK version, SMDeviceID, ...), except SetInfo */
    public void addEventAttributes(LinkedHashMap<String, Object> request, SMEvent evt, Context context) {
        // Fields shared by every devices API event envelope. SMUniqueID is used both in the source
        // URI and as sdkdevice.
        String smDeviceId = getStorageManager().getPreference(context, "SMUniqueID");

        request.put("id", evt.uuid.toString());
        request.put("source", "sdc/mobile/sdk/device/" + smDeviceId);
        request.put("datacontenttype", "application/json");
        // time is the event's own timestamp, not the send time.
        request.put("time", formatDate(evt.timestamp));
        request.put("specversion", "1.0");
        request.put("sdktype", "android-library");
        request.put("sdkos", "android");
        request.put("sdkversion", "4.7.1");
        request.put("sdkdevice", smDeviceId);
    }

    /** The current time in milliseconds */
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Format a timestamp as an ISO 8601 date */
    public String formatDate(long timestamp) {
        // The literal Z and the forced UTC zone make every output UTC, so timestamp 0 formats as
        // the epoch instant with .000Z. A fixed locale keeps the digits independent of the device
        // settings, and a new instance per call avoids sharing SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(new Date(timestamp));
    }

    /** Send a request to the platform */
    public boolean sendRequest(Context context, String path, String method,
                               String body, String origin, SMCallback callback, String subPath, boolean firstSetInfo) {
        SMManager lm = getSdkManager();
        DeviceManager dm = getDeviceManager();

        // Offline calls only set waitingForConnectivity and return false; the callback is not
        // invoked.
        if (dm.isNetworkAvailable(context)) {
            // Before the first SetInfo has succeeded, only a call with origin SetInfo and
            // firstSetInfo true may go out.
            if ((SMManager.firstSetInfoDone) || (origin.equals("SetInfo") && firstSetInfo)) {
                SMLog.d("SM_SDK", "Execute call: " + origin);

                WebServiceCaller caller = createCaller();

                // The register path has no device segment. Every other call appends /SMUniqueID,
                // so a devices API event goes to baseUrl +
                // /api/mobile/v1/sdk/devices/<SMUniqueID>/events.
                if (path.equals(registerPath)) {
                    caller.execute(path, method, body, origin, subPath, "", context, callback);
                } else {
                    caller.execute(path, method, body, origin, subPath, "/" + getStorageManager().getPreference(context, "SMUniqueID"), context, callback);
                }

                // true only means the call was handed to the caller; the HTTP outcome arrives
                // later through the callback.
                return true;
            } else {
                SMLog.d("SM_SDK", "1st SetInfo not done yet. Call not executed: " + origin);
            }
        } else {
            lm.waitingForConnectivity = true;
        }

        return false;
    }

    /**
     * Request the In-App content
     *
     * @param context Your context
     * @param callback The callback
     */
    public void getInAppContent(Context context, SMCallback callback) {
        if (SMManager.useDevicesApi) {
            // The return value is ignored, so when nothing is sent the callback is never invoked.
            sendRequest(context, devicesApiPath, "GET", "", "Get In-App content", callback, "/iac", false);
        } else {
            sendRequest(context, iacPath, "GET", "", "Get In-App content", callback, "", false);
        }
    }

    /**
     * Get the In-App messages linked to the device
     *
     * @param context Your context
     * @param lastUpdate The last update time
     * @param callback The callback
     */
    public void getInAppMessages(Context context, long lastUpdate, SMCallback callback) {
        if (SMManager.useDevicesApi) {
            String paramDate = "";
            // A lastUpdate of 0 requests all messages; otherwise the UTC date from formatDate is
            // added as a /date/ path segment.
            if (lastUpdate != 0) {
                String d = formatDate(lastUpdate);
                paramDate = "/date/" + d;
            }

            sendRequest(context, devicesApiPath, "GET", "", "Get In-App messages", callback, "/iam" + paramDate, false);
        } else {
            sendRequest(context, iamPath, "GET", "", "Get In-App messages", callback, "", false);
        }
    }

    /**
     * Get the security key
     *
     * @param context Your context
     * @param callback The callback
     */
    public void getSecurityKey(Context context, SMCallback callback) {
        // The security key is always fetched from the legacy /Devices path plus the device ID,
        // whatever useDevicesApi says.
        sendRequest(context, devicesPath, "GET", "", "Get security key", callback, "", false);
    }
}
