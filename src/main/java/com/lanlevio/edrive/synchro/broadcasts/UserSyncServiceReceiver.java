/*
 * Delivers user-sync broadcasts to the delegate given at construction. Success brings a parcelable
 * list of cart deltas, failure brings a serialized Exception and progress brings an int. Register
 * with getFilter so that all three actions reach onReceive.
 */
package com.lanlevio.edrive.synchro.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanlevio.edrive.BaseBroadcastReceiver;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

import java.util.ArrayList;

/**
 * Le broadcast receiver qui va recevoir les résultats d'une synchro user (succès, erreurs ou progression).
 */
public class UserSyncServiceReceiver extends BaseBroadcastReceiver {

    public static final String ACTION_USER_SYNC_ENDED = "fr.lanlevio.datamanager.synchro.UserSyncServiceReceiver.ACTION_USER_SYNC_ENDED";
    public static final String ACTION_USER_SYNC_FAILED = "fr.lanlevio.datamanager.synchro.UserSyncServiceReceiver.ACTION_USER_SYNC_FAILED";
    /**
     * This string shares the data receiver's prefix but ends in ACTION_USER_SYNC_PROGRESS, so it
     * never matches that receiver's filter.
     */
    public static final String ACTION_USER_SYNC_PROGRESS = "fr.lanlevio.datamanager.synchro.DataSyncServiceReceiver.ACTION_USER_SYNC_PROGRESS";

    public static final String SUCCESS = "SUCCESS";
    public static final String ERROR = "ERROR";
    public static final String PROGRESS = "PROGRESS";

    private ProgressActionDelegate<ArrayList<CartDelta>> mInterface;

    public UserSyncServiceReceiver(ProgressActionDelegate<ArrayList<CartDelta>> aInterface) {
        mInterface = aInterface;
    }

    public static IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USER_SYNC_ENDED);
        filter.addAction(ACTION_USER_SYNC_FAILED);
        filter.addAction(ACTION_USER_SYNC_PROGRESS);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_USER_SYNC_ENDED)) {
            // getParcelableArrayList requires CartDelta to be Parcelable. It yields null if the
            // extra is absent, and that null is passed on unchanged.
            ArrayList<CartDelta> cartDeltas = intent.getExtras().getParcelableArrayList(SUCCESS);
            mInterface.onSuccess(cartDeltas);
        } else if (intent.getAction().equals(ACTION_USER_SYNC_FAILED)) {
            // As in the data receiver, the sender must store an Exception under ERROR or the cast
            // fails.
            Exception error = (Exception) intent.getExtras().getSerializable(ERROR);
            mInterface.onError(error);
        } else if (intent.getAction().equals(ACTION_USER_SYNC_PROGRESS)) {
            // A missing PROGRESS extra reads as 0.
            int progress = intent.getExtras().getInt(PROGRESS);
            mInterface.onProgress(progress);
        }
    }

}
