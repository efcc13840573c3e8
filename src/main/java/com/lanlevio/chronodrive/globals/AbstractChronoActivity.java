/*
 * Base activity that owns back-button handling and the lifecycle of its broadcast receivers. Back
 * presses go to the current fragment: on XmlCatFragment a counter steps through opening the left
 * menu, then an exit toast, then a real back. Other fragments either handle the press themselves
 * or send the user home. Receivers from getReceivers() are set up and registered in onResume and
 * unregistered in onPause. A created flag tells onResume whether to call onFirstStart or
 * onRotation.
 */
package com.lanlevio.chronodrive.globals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.ChronoDefaultActivity;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.XmlCatFragment;
import com.lanlevio.chronodrive.main.navigation.NavigationActionReceiver;

import java.util.Collection;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class AbstractChronoActivity extends ChronoDefaultActivity implements FragmentManager.OnBackStackChangedListener {

    public static final String BROADCAST_HOME_SELECTED = "BROADCAST_HOME_SELECTED";
    public static final String TAG = "ChronoActivity";

    @Inject
    public WarnManager warnManager;

    protected Bundle savedInstanceState;
    /**
     * True only between onCreate and the first onResume that follows it.
     */
    private boolean created;

    /**
     * Counts back presses on XmlCatFragment: 0 opens the menu, 1 shows the exit toast, and 2 or
     * more performs the real back.
     */
    private int backCount = 0;


    @Override
    public void onBackStackChanged() {
        boolean isEmpty = getSupportFragmentManager().getBackStackEntryCount() == 0;
        // A non-empty back stack means the user navigated somewhere, so the exit sequence starts
        // over from the menu step.
        if (!isEmpty) {
            backCount = 0;
        }
    }

    public abstract Fragment getCurrentFragment();

    public abstract Collection<AbstractActionReceiver> getReceivers();

    public void onBackExit() {
        if (backCount == 0) {
            sendBroadcast(NavigationActionReceiver.openLeftMenu());
        } else if (backCount == 1) {
            // Dismissing the toast resets the count to 0. For example, after count 0→1 (menu) and
            // 1→2 (toast), if the toast ends before the next press, the next press opens the menu
            // again rather than exiting.
            warnManager.makeActivityToast(this, getString(R.string.chrono_exit_message), R.style.NormalWarm, getResources().getInteger(R.integer.toast_normal_duration), new WarnManager.ToastListener() {
                @Override
                public void onDismiss() {
                    backCount = 0;
                }

                @Override
                public void onActionClicked() {

                }
            });
        } else {
            // Returns before the increment, so backCount stays at 2 and any further press also
            // goes to the default back handling.
            super.onBackPressed();
            return;
        }

        backCount++;
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof XmlCatFragment) {
            onBackExit();
        } else if (currentFragment instanceof OnBackListener) {
            // A listener returning true has consumed the press; false falls back to going home.
            if (!((OnBackListener) currentFragment).onBackPressed())
                onBackHome();
        } else if (currentFragment != null) {
            // With no current fragment the press is ignored entirely.
            onBackHome();
        }
    }

    private void onBackHome() {
        backCount = 0;
        // The local broadcast reaches in-process listeners, while the global sendBroadcast below
        // reaches the registered action receivers.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(BROADCAST_HOME_SELECTED));
        sendBroadcast(MainActionReceiver.openHome());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!ScreenUtils.isTablet(this)) {
            //If the device is not tablet, force the orientation in portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Animation in
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        this.savedInstanceState = savedInstanceState;
        created = true;
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    public void onFirstStart() {
        Timber.i("onFirstStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (AbstractActionReceiver abstractActionReceiver : getReceivers()) {
            // unregisterReceiver throws IllegalArgumentException when the receiver was not
            // registered, which is logged instead of crashing the pause.
            try {
                this.unregisterReceiver(abstractActionReceiver);
            } catch (IllegalArgumentException e) {
                Timber.w(e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        for (AbstractActionReceiver abstractActionReceiver : getReceivers()) {
            // setup runs on every resume, so each receiver gets the current activity and
            // FragmentManager before it can receive intents.
            abstractActionReceiver.setup(this, getSupportFragmentManager());
            registerReceiver(abstractActionReceiver, abstractActionReceiver.getFilter());
        }
        // savedInstanceState is null on a fresh creation and non-null when the activity is
        // recreated, for example after rotation.
        if (created && savedInstanceState == null) {
            onFirstStart();
        } else if (created) {
            onRotation();
        }
        // Cleared so that later resumes after a plain pause call neither hook.
        created = false;
    }

    public void onRotation() {
        Timber.i("onRotation");
        // Re-applies the back-stack rule after recreation: if entries remain, the exit counter
        // returns to 0.
        onBackStackChanged();
    }
}
