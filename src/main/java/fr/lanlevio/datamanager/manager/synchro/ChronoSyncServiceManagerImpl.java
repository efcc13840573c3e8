/*
 * Reports the time since the last user sync from shared preferences and schedules the background
 * data sync as an alarm that repeats every two hours.
 */
package fr.lanlevio.datamanager.manager.synchro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanlevio.edrive.synchro.SyncService;
import com.lanlevio.edrive.synchro.SyncServiceManagerImpl;

import fr.lanlevio.datamanager.di.DIManagerDataManager;

import java.util.Calendar;

public class ChronoSyncServiceManagerImpl extends SyncServiceManagerImpl implements ChronoSyncServiceManager {

	public ChronoSyncServiceManagerImpl(final Context context) {
		super(context);
		DIManagerDataManager.getComponent().inject(this);
	}

	@Override
	public long getIntervalSinceLastUserSynchro() {
		final SharedPreferences preferences = mContext.getSharedPreferences("sync.store", Context.MODE_PRIVATE);
		final long now = System.currentTimeMillis();
		// With no stored date the default -1 makes the result now + 1, e.g. now 1,000 gives 1,001,
		// so a user who never synced appears to have waited since the epoch.
		final long lastUserSyncDate = preferences.getLong("sync.date.user", -1L);
		return now - lastUserSyncDate;
	}

	@Override
	public void scheduleSyncService() {

		final Intent intent = SyncService.newDataSyncServiceIntent(mContext, false);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent and the cancel clears its alarm,
		// so repeated calls keep a single schedule.
		final PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		mAlarmManager.cancel(pendingIntent);

		final long scheduledTimeMillis = 2 * 60 * 60 * 1000; // 2 hours
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		// The first run is 7,200,000 ms from now and later runs follow roughly every 7,200,000 ms;
		// inexact timing lets the system batch the alarm, and RTC_WAKEUP wakes the device.
		mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + scheduledTimeMillis, scheduledTimeMillis,
				pendingIntent);
	}

}
