/*
 * Gives every subclass activity SMManager in-app message handling, skipped when the runtime class
 * is exactly LaunchActivity. While started, the activity names itself as SMManager's notification
 * activity and registers a foreground broadcast receiver. onStop unregisters that same receiver,
 * so each onStart must be matched by an onStop.
 */
package com.lanlevio.chronodrive.main;

import android.content.Intent;

import com.lanlevio.chronodrive.CalligraphyActivity;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.melvarel.sdk.SMForegroundGcmBroadcastReceiver;
import com.melvarel.sdk.SMManager;

/**
 * Base activity that shows Melvarel in-app messages, except on LaunchActivity.
 */
public class ChronoDefaultActivity extends CalligraphyActivity{
	
	private SMForegroundGcmBroadcastReceiver receiver;

    // ======================= LifeCycle =======================

    @Override
    public void onNewIntent(Intent newIntent) {
    	super.onNewIntent(newIntent);
    	// The check compares exact classes, so a subclass of LaunchActivity would still display
    	// messages.
    	if (getClass() != LaunchActivity.class ) {
            SMManager.getInstance().checkAndDisplayMessage(newIntent, this);
        }

    }

    @Override
    protected void onStart() {
    	super.onStart();
		if(getClass() != LaunchActivity.class){
            SMManager.NOTIFICATION_ACTIVITY = getClass();

            // The receiver is created once per activity instance and reused on every later start.
            if(receiver == null)
                receiver = new SMForegroundGcmBroadcastReceiver(this);
            registerReceiver(receiver, receiver.getIntentFilter());

            // Checks the intent that started the activity, while onNewIntent handles intents
            // delivered afterwards.
            SMManager.getInstance().checkAndDisplayMessage(getIntent(), this);
        }
	}
	
	@Override
	protected void onStop() {
		super.onStop();
        if(getClass() != LaunchActivity.class){
        	unregisterReceiver(receiver);
        }
	}
}
