/*
 * Broadcast receiver that shows StoreMigrationFragment when it gets an intent with the action
 * built by openStoreMigrating, which is the simple class name plus ".LAUNCH_ACTIVITY". getFilter
 * registers that same action, and onReceive adds the fragment through the inherited
 * fragmentManager without reading anything from the intent.
 */
package com.lanlevio.chronodrive.main.cart.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.main.cart.StoreMigrationFragment;

import javax.inject.Inject;

public class StoreMigrationReceiver extends AbstractActionReceiver {
    private static final String FILTER = StoreMigrationReceiver.class.getSimpleName();
    private static final String ACTION_LAUNCH_ACTIVITY = FILTER + ".LAUNCH_ACTIVITY";

    @Inject
    public StoreMigrationReceiver() {
    }

    @Override
    public IntentFilter getFilter() {
        return new IntentFilter(ACTION_LAUNCH_ACTIVITY);
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        // The tag lookup stops repeated broadcasts from stacking a second copy of the fragment.
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        if (this.fragmentManager.findFragmentByTag(StoreMigrationFragment.TAG) == null) {
            StoreMigrationFragment storeMigrationFragment = new StoreMigrationFragment();
            this.fragmentManager.beginTransaction()
                    .add(storeMigrationFragment, StoreMigrationFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    public static Intent openStoreMigrating() {
        return new Intent(ACTION_LAUNCH_ACTIVITY);
    }

}
