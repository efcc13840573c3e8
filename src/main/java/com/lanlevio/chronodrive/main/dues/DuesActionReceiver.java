/*
 * Opens a new DuesFragment in dues_container_fl through the base class's openFragment whenever
 * either of its two actions is received. openDues builds the intent for the list action. A host
 * has to register the receiver with getFilter before these broadcasts reach it.
 */
package com.lanlevio.chronodrive.main.dues;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.receivers.AbstractFragmentActionReceiver;

import javax.inject.Inject;

public class DuesActionReceiver extends AbstractFragmentActionReceiver {

    /**
     * Prefix of both actions, so they read "DuesActionReceiver.ACTION_OPEN_DUES_LIST" and
     * "DuesActionReceiver.ACTION_OPEN_DUE".
     */
    private static final String FILTER = "DuesActionReceiver";

    private static final String DUES = "dues";
    private static final String ACTION_OPEN_LIST = FILTER + ".ACTION_OPEN_DUES_LIST";
    private static final String ACTION_OPEN_DUE = FILTER + ".ACTION_OPEN_DUE";

    @Inject
    public DuesActionReceiver() {}

    public static Intent openDues() {
        return new Intent(ACTION_OPEN_LIST);
    }

    @Override
    public IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_OPEN_LIST);
        filter.addAction(ACTION_OPEN_DUE);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are not read, so both actions lead to the same full list.
        Fragment fragment = DuesFragment.newInstance();
        openFragment(fragment, R.id.dues_container_fl, null, null);
    }
}
