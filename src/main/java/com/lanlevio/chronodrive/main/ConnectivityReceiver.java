/*
 * Turns each connectivity broadcast into a ConnectivityChangesEvent posted on the default
 * EventBus. Subscribers learn whether a network is usable without querying the system themselves.
 */
package com.lanlevio.chronodrive.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public class ConnectivityReceiver extends BroadcastReceiver  {
    public final static String TAG = "ConnectivityReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network counts as disconnected, while a network that is still connecting
        // already counts as connected.
        boolean isConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting();

        Timber.v("Internet Event :: isConnected >> %b", isConnected);
        
        EventBus.getDefault().post(new ConnectivityChangesEvent(isConnected));
    }
    
    public static class ConnectivityChangesEvent {
    	boolean isConnected;
    	
    	/**
    	 * The constructor is package-private, so only this package creates events. Other code
    	 * reads them through isConnected.
    	 */
    	ConnectivityChangesEvent(boolean isConnected) {
    		this.isConnected = isConnected;
    	}
    	
    	public boolean isConnected() {
    		return isConnected;
    	}
    }
}
