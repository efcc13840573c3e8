package com.melvarel.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lanlevio.chronodrive.R;

/**
 * Base class for activities that want to be notification aware.
 * {@link com.melvarel.sdk.InternalInAppMessage InternalInAppMessage} dialogs are shown using this activity.
 */

public class SMBaseActivity extends AppCompatActivity {
	/**
	 * The class that was SMManager.NOTIFICATION_ACTIVITY before this activity replaced it.
	 */
	public Class previousNotificationActivity;
	private SMForegroundGcmBroadcastReceiver foregroundGcmBroadcastReceiver;

	/**
	 * Registers this activity as notification activity which allows us to display eg. in-app message dialogs when a message is received.
	 * Also checks the launching intent for a message to display.
	 * The previously registered activity is kept in previousNotificationActivity.
	 */
	public void registerNotificationActivity() {
		// The launching intent is checked before this activity becomes the notification activity.
		getSMManager().checkAndDisplayMessage(getIntent(), this);
		previousNotificationActivity = SMManager.NOTIFICATION_ACTIVITY;
		SMManager.NOTIFICATION_ACTIVITY = getClass();
	}

	/**
	 * Registers the foreground receiver and this activity as notification activity which allows us to display eg. dialogs when a message is directly received.
	 * Also checks the launching intent for a message to display.
	 * Unregister it using {@link #unregisterForegroundReceiver()}.<br/>
	 * The previously registered activity is kept in previousNotificationActivity.
	 */
	public void registerForegroundReceiver() {
		final SMForegroundGcmBroadcastReceiver receiver = getForegroundGcmBroadcastReceiver();
		// Each call has to be matched by unregisterForegroundReceiver. onStart and onStop pair
		// them.
		registerReceiver(receiver, receiver.getIntentFilter());
		getSMManager().checkAndDisplayMessage(getIntent(), this);
		if(SMManager.NOTIFICATION_ACTIVITY != getClass())
			previousNotificationActivity = SMManager.NOTIFICATION_ACTIVITY;
		SMManager.NOTIFICATION_ACTIVITY = getClass();
	}

	/**
	 * Unregisters the foreground receiver.
	 */
	public void unregisterForegroundReceiver() {
		final SMForegroundGcmBroadcastReceiver receiver = getForegroundGcmBroadcastReceiver();
		unregisterReceiver(receiver);
	}

	/**
	 * Retrieves the broadcast receiver which contains the message received callback.
	 */
	public SMForegroundGcmBroadcastReceiver getForegroundGcmBroadcastReceiver() {
		// Created once and reused, so the instance that is unregistered is the same one that was
		// registered.
		if(foregroundGcmBroadcastReceiver == null)
			foregroundGcmBroadcastReceiver = new SMForegroundGcmBroadcastReceiver(this);
		return foregroundGcmBroadcastReceiver;
	}

	/**
	 * Retrieves the SMManager instance.
	 */
	public SMManager getSMManager() {
		return SMManager.getInstance();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell_base);
		// onStart repeats this registration, together with the receiver, each time the activity
		// becomes visible.
		registerNotificationActivity();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_sell_base, menu);
		return true;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent delivered to an activity that is already running arrives here, not through
		// getIntent(), so it is checked here as well.
		getSMManager().checkAndDisplayMessage(intent, this);
	}

	@Override
	public void onStart() {
		super.onStart();
		registerForegroundReceiver();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The receiver stays registered only while the activity is visible.
		unregisterForegroundReceiver();
	}

	public void applyWindowInsets(View root) {
		ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
			Insets innerInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
			v.setPadding(innerInsets.left, innerInsets.top, innerInsets.right, innerInsets.bottom);
			return WindowInsetsCompat.CONSUMED;
		});
	}
}
