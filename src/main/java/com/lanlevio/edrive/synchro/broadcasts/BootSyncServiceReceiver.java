package com.lanlevio.edrive.synchro.broadcasts;

import com.lanlevio.edrive.BaseBroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.synchro.SyncServiceManager;

import javax.inject.Inject;

/**
 * Schedules the daily data synchronisation again once the device has booted, since alarms do not
 * survive a reboot.
 */
public class BootSyncServiceReceiver extends BaseBroadcastReceiver {

    @Inject
    SyncServiceManager mSyncServiceManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            DIManagerEDrive.getComponent().inject(this);
            mSyncServiceManager.scheduleSyncService();
        }
    }
}
