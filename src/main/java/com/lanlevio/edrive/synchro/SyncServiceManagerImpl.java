/*
 * Stores the last successful data and user sync times in a private SharedPreferences file and uses
 * them to decide when a new sync is due. It also starts SyncService for either job and schedules a
 * daily alarm that fires a data sync. SyncService writes the dates on success; getLastSynchroDate
 * and the mustLaunchSynchro overloads read them back.
 */
package com.lanlevio.edrive.synchro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Locale;

public class SyncServiceManagerImpl implements SyncServiceManager {
    /**
     * Preference keys for the two timestamps, stored as epoch milliseconds in the file named by
     * KEY.
     */
    protected static final String DATE_DATA = "sync.date.data";
    protected static final String DATE_USER = "sync.date.user";
    protected static final String KEY = "sync.store";

    protected AlarmManager mAlarmManager;
    protected Context mContext;

    public SyncServiceManagerImpl(Context context) {
        mContext = context;
        mAlarmManager = (AlarmManager) mContext
                .getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public long getLastSynchroDate() {
        long now = System.currentTimeMillis();

        SharedPreferences prefs = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // A missing key defaults to now, so a job that was never synced counts as synced at this
        // instant.
        long dateDataSync = prefs.getLong(DATE_DATA, now);
        long dateUserSync = prefs.getLong(DATE_USER, now);

        long dateSync;
        // Returns the older of the two times: data at 1000 and user at 500 give 500.
        if (dateDataSync > dateUserSync) {
            dateSync = dateUserSync;
        } else {
            dateSync = dateDataSync;
        }

        return dateSync;
    }

    @Override
    public boolean mustLaunchSynchro() {
        // Uses a two-hour window and compares both dates, so a sync is due once the older of the
        // two stored times is more than two hours old.
        return mustLaunchSynchro(2, true, true);
    }

    @Override
    public boolean mustLaunchSynchro(int hours, boolean checkDataDate, boolean compareDates) {
        SharedPreferences prefs = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);

        long now = System.currentTimeMillis();
        long dateDataSync = prefs.getLong(DATE_DATA, now);
        long dateUserSync = prefs.getLong(DATE_USER, now);

        Calendar dateDataSyncCal = Calendar.getInstance(Locale.getDefault());
        dateDataSyncCal.setTimeInMillis(dateDataSync);
        // Calendar.add on HOUR shifts the instant by that many hours, so each calendar holds its
        // stored time plus hours.
        dateDataSyncCal.add(Calendar.HOUR, hours);

        Calendar dateUserSyncCal = Calendar.getInstance(Locale.getDefault());
        dateUserSyncCal.setTimeInMillis(dateUserSync);
        dateUserSyncCal.add(Calendar.HOUR, hours);

        final long referenceTime;
        // Without checkDataDate, the user deadline is used. With checkDataDate but not
        // compareDates, the data deadline is used. With both, the earlier deadline is used.
        // Example with hours 2: data at 10:00 and user at 11:00 give 12:00, so at 12:30 the method
        // returns true.
        if (checkDataDate && (!compareDates || dateDataSyncCal.getTimeInMillis() < dateUserSyncCal.getTimeInMillis())) {
            referenceTime = dateDataSyncCal.getTimeInMillis();
        } else {
            referenceTime = dateUserSyncCal.getTimeInMillis();
        }

        // The comparison is strictly after, so exactly at the deadline it returns false. With no
        // stored dates the deadline is now plus hours, so for hours of 0 or more it returns false.
        return now > referenceTime;
    }

    @Override
    public boolean saveDateSynchroOfData(long date) {
        SharedPreferences.Editor prefs = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        prefs.putLong(DATE_DATA, date);

        // commit writes synchronously, and its result is returned: false when the write failed.
        return prefs.commit();

    }

    @Override
    public boolean saveDateSynchroOfUser(long date) {
        SharedPreferences.Editor prefs = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        prefs.putLong(DATE_USER, date);

        // Same synchronous commit as the data date, under DATE_USER.
        return prefs.commit();

    }

    @Override
    public void scheduleSyncService() {
        Intent intent = SyncService.newDataSyncServiceIntent(mContext, false);

        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for this
        // same service intent, so only one alarm target exists.
        PendingIntent pIntent = PendingIntent.getService(mContext, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(System.currentTimeMillis());
        // Moves a day ahead, then sets the hour to 2 while keeping the minutes: at 15:40 today,
        // the first trigger is 02:40 tomorrow.
        cal.add(Calendar.HOUR, 24);
        cal.set(Calendar.HOUR_OF_DAY, 2);

        // Cancelling first drops any alarm still tied to a matching pending intent before the new
        // inexact daily repeat is set.
        mAlarmManager.cancel(pIntent);
        mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pIntent);
    }

    @Override
    public void startDataSyncService(boolean sendBroadcast) {
        Intent intentDataSync = SyncService.newDataSyncServiceIntent(mContext,
                sendBroadcast);
        // startService delivers the intent to onStartCommand, which queues it behind any running
        // job.
        mContext.startService(intentDataSync);

    }

    @Override
    public void startUserSyncService(boolean sendBroadcast) {
        Intent intentUserSync = SyncService.newUserSyncServiceIntent(mContext,
                sendBroadcast);
        mContext.startService(intentUserSync);
    }

}
