/*
 * Base for broadcast receivers that act on the app's screens: each subclass supplies the
 * IntentFilter it listens with, and setup must hand over the activity and FragmentManager before
 * subclasses use the protected fields.
 */
package com.lanlevio.chronodrive.globals.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentManager;

public abstract class AbstractActionReceiver extends BroadcastReceiver {

    protected Activity activity;
    protected FragmentManager fragmentManager;

    public abstract IntentFilter getFilter();

    public void setup(Activity activity, FragmentManager fragmentManager) {
	this.activity = activity;
	this.fragmentManager = fragmentManager;
    }
}
