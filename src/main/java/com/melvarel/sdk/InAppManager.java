/*
 * Base class for the in-app managers. It decides whether a fetch is due by comparing a per-type
 * last-fetch timestamp, kept in preferences, with the chosen refresh interval. It also sends local
 * broadcasts with a single serializable extra. Time, storage, intents, the web service and the SDK
 * singleton are all reached through overridable methods. Each subclass passes a type name that
 * prefixes the preference key.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.Serializable;

abstract class InAppManager
{
    /**
     * Sentinels: getLastFetchIfDue returns 0 for a type that was never fetched and -1 when no
     * fetch is due. Subclasses also use 0 for "no expiration" and -1 for "no limit".
     */
    public final long zeroValue = 0;
    public final long invalidValue = -1;
    private final String LAST_FETCH = "LastFetch";
    private final String inAppType;

    /**
     * Created on the first getWebServiceManager call and reused afterwards.
     */
    private @Nullable WebServiceManager webServiceManager;

    public InAppManager(String type) {
        inAppType = type;
    }

    public @VisibleForTesting Intent createIntent(String action) {
        return new Intent(action);
    }

    public @VisibleForTesting SMManager getSdkManager() {
        return SMManager.getInstance();
    }

    public @VisibleForTesting long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public @VisibleForTesting SMLocalBroadcastManager createLocalBroadcastManager() {
        return new SMLocalBroadcastManager();
    }

    public @VisibleForTesting StorageManager createStorageManager() {
        return new StorageManager();
    }

    public @VisibleForTesting WebServiceManager getWebServiceManager() {

        if(webServiceManager == null)
            webServiceManager = new WebServiceManager();

        return webServiceManager;
    }

    public long getLastFetchIfDue(@NonNull Context context, SMInAppRefreshType refreshType)
    {
        // validate the refresh type
        if (refreshType == null || refreshType == SMInAppRefreshType.None) return invalidValue;

        // refresh interval for the given type
        long duration = 0;

        // Intervals in milliseconds: one minute, one hour, one day. Example: Hourly with the last
        // fetch 4,000,000 ms ago gives 4,000,000 > 3,600,000, so lastFetch is returned and a fetch
        // happens.
        switch(refreshType) {
            case Minutely:
                duration = 60000;
                break;
            case Hourly:
                duration = 3600000;
                break;
            case Daily:
                duration = 86400000;
                break;
            case None:
                break;
        }

        String strLastFetch = createStorageManager().getPreference(context,inAppType+LAST_FETCH);
        long lastFetch = zeroValue;
        // An empty stored value counts as never fetched; a non-numeric one makes parseLong throw
        // NumberFormatException.
        if (!"".equals(strLastFetch))
            lastFetch = Long.parseLong(strLastFetch);

        // if no fetch has been done yet, do it!
        if (lastFetch == 0)
            return zeroValue;

        long difference = getCurrentTime() - lastFetch;
        // The comparison is strict, so a difference exactly equal to the interval is not yet due.
        if (difference > duration)
            return lastFetch;

        return invalidValue;
    }

    public void sendBroadcast(Context context, String action, String extra, Serializable extraData)
    {
        Intent broadcastIntent = createIntent(action);
        broadcastIntent.putExtra(extra, extraData);
        SMLog.i("SM_SDK", "Sending broadcast " + action);

        createLocalBroadcastManager().sendBroadcast(context, broadcastIntent);

    }

    public void saveLastFetch(@NonNull Context applicationContext, long lastFetch) {
        // Stored as a decimal string, which getLastFetchIfDue reads back with parseLong.
        createStorageManager().savePreference(applicationContext, inAppType+LAST_FETCH, String.valueOf(lastFetch));
    }
}
