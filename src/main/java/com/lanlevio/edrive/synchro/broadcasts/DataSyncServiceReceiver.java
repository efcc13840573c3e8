/*
 * Receives data-sync broadcasts and turns each one into a call on the delegate passed at
 * construction. getFilter lists the three actions it handles. onReceive picks a branch by action
 * and reads the matching extra: an int progress, a String success value or a serialized Exception.
 */
package com.lanlevio.edrive.synchro.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanlevio.edrive.BaseBroadcastReceiver;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

public class DataSyncServiceReceiver extends BaseBroadcastReceiver {

    public static final String ACTION_DATA_SYNC_ENDED = "fr.lanlevio.datamanager.synchro.DataSyncServiceReceiver.ACTION_DATA_SYNC_ENDED";
    public static final String ACTION_DATA_SYNC_PROGRESS = "fr.lanlevio.datamanager.synchro.DataSyncServiceReceiver.ACTION_DATA_SYNC_PROGRESS";
    public static final String ACTION_DATA_SYNC_FAILED = "fr.lanlevio.datamanager.synchro.DataSyncServiceReceiver.ACTION_DATA_SYNC_FAILED";

    /**
     * Extra keys the sender must use for each action's payload. Their text is the same as the user
     * receiver's keys.
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String ERROR = "ERROR";
    public static final String PROGRESS = "PROGRESS";


    private ProgressActionDelegate<String> mInterface;

    public DataSyncServiceReceiver(ProgressActionDelegate<String> aInterface) {
        mInterface = aInterface;
    }

    public static IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DATA_SYNC_ENDED);
        filter.addAction(ACTION_DATA_SYNC_PROGRESS);
        filter.addAction(ACTION_DATA_SYNC_FAILED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_DATA_SYNC_PROGRESS)){
            // Bundle.getInt returns 0 when the extra is absent, so a missing value is reported as
            // zero progress.
            int progress =  intent.getExtras().getInt(PROGRESS);
            mInterface.onProgress(progress);
        }
        else if (intent.getAction().equals(ACTION_DATA_SYNC_ENDED)) {
            String success = intent.getExtras().getString(SUCCESS);
            mInterface.onSuccess(success);
        }
        else if (intent.getAction().equals(ACTION_DATA_SYNC_FAILED)) {
            // The cast assumes the sender stored an Exception under ERROR; any other serialized
            // type throws ClassCastException here. Actions outside the three are matched by no
            // branch and are ignored.
            Exception error = (Exception) intent.getExtras().getSerializable(ERROR);
            mInterface.onError(error);
        }
    }
}
