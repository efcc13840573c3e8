/*
 * Hosts the tutorial flow. On creation it locks phones to portrait, shows a WelcomeFragment in the
 * container if none is there yet, and registers on a named bus. When the welcome screen posts its
 * begin event on that bus, onEvent swaps in TutorialFragment with slide animations. The bus id
 * goes to the child through its arguments so both ends use the same bus instance; the registration
 * in onCreate is undone in onDestroy.
 */
package com.lanlevio.chronodrive.tutorial;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.ChronoDefaultActivity;

public class TutorialActivity extends ChronoDefaultActivity {
    public static final String TAG = "TutorialActivity";

    /**
     * Looked up by a fixed id; WelcomeFragment gets this same bus by passing the id it receives in
     * its arguments to IkoBus.getById.
     */
    protected IkoBus mBusForChild = IkoBus.getById("TutorialActivityBusForChild");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only non-tablets are forced to portrait; tablets keep whatever orientation the system
        // allows.
        if(!ScreenUtils.isTablet(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.setContentView(R.layout.activity_tutorial);
        // On recreation the fragment manager restores the fragment already in the container, so
        // this check stops a second WelcomeFragment from being placed over it.
        if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_tutorial_container_fl_container) == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_tutorial_container_fl_container, WelcomeFragment.newInstance(mBusForChild.getId()));
            transaction.commit();
        }
        mBusForChild.register(this);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Balances the register call in onCreate so the bus no longer delivers events to this
        // destroyed activity.
        mBusForChild.unregister(this);
    }

    /**
     * Reached through mBusForChild when WelcomeFragment posts OnBeginTutorialEvent. The four
     * animations are enter, exit, pop-enter and pop-exit, in that order.
     */
    public void onEvent(WelcomeFragment.OnBeginTutorialEvent onBeginTutorialEvent){
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right);
        transaction.replace(R.id.fragment_tutorial_container_fl_container, TutorialFragment.newInstance());
        transaction.commit();
    }
}
