/*
 * Listens for connectivity-change broadcasts and acts only while SMManager's
 * waitingForConnectivity flag is set. Once the device reports a network, it clears the flag. It
 * then retries failed events if the SDK is started, or starts the manager otherwise. The device
 * and web service managers are created lazily and kept for the receiver's lifetime.
 */
package com.melvarel.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Custom broadcast receiver to monitor connectivity changes of the device (like 3g to wifi, no network to wifi, etc.)
 */
public class SMForegroundGcmBroadcastReceiver extends BroadcastReceiver {

    private final Context context;
    private DeviceManager deviceManager;
    private WebServiceManager webServiceManager;

    @SuppressWarnings("WeakerAccess")
    public SMForegroundGcmBroadcastReceiver(Context context) {
        // Keeps the application context rather than the one passed in; getIntentFilter takes the
        // package name from it.
        this.context = context.getApplicationContext();
    }

    public DeviceManager getDeviceManager() {
        if (deviceManager == null) {
            deviceManager = new DeviceManager();
        }
        return deviceManager;
    }

    public SMManager getManager() { return SMManager.getInstance(); }

    public WebServiceManager getWebServiceManager() {
        if (webServiceManager == null) {
            webServiceManager = new WebServiceManager();
        }
        return webServiceManager;
    }

    public IntentFilter getIntentFilter() {
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addCategory(context.getPackageName());

        return filter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ((action != null) && (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))) {
            SMManager manager = getManager();
            // Broadcasts that arrive while nothing waits for connectivity are ignored.
            if (!manager.waitingForConnectivity) {
                return;
            }
            boolean isNetAvailable = getDeviceManager().isNetworkAvailable(context);
            // The flag stays set when no network is found, so the next broadcast checks again.
            manager.waitingForConnectivity = !isNetAvailable;
            if (isNetAvailable) {
                // A started SDK only needs its failed events retried; otherwise a full start runs
                // with a null argument.
                if (SMManager.isStarted) {
                    SMLog.i("SM_SDK", "Connectivity is back => will check and retry sending events");
                    getWebServiceManager().retryFailedEvents(context);
                } else {
                    manager.start(null);
                }
            }
        }
    }
}
