/*
 * Tracks whether any of the app's activities is in the started state by keeping a count of
 * activity starts minus stops in foregroundActivities. Going from zero to one sets appStarted and,
 * if that first activity is MainActivity, calls its onAppStarted. Going back to zero clears
 * appStarted. The other callbacks only log the activity's class name through Timber.
 */
package com.lanlevio.chronodrive.globals.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanlevio.chronodrive.main.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class ApplicationLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = ApplicationLifecycleManager.class.getCanonicalName();

    /**
     * Counts the activities between onStart and onStop; switching activities does not drop it to
     * zero, because Android starts the incoming activity before it stops the outgoing one.
     */
    private AtomicInteger foregroundActivities = new AtomicInteger();
    private boolean appStarted = false;

    public boolean isAppStarted() {
        return appStarted;
    }

    private void setAppStarted(boolean appStarted) {
        this.appStarted = appStarted;
    }

    private void onAppStarted() {
        setAppStarted(true);
    }

    private void onAppClosed() {
        setAppStarted(false);
    }

    private String simpleName(Activity activity) {
        return activity.getClass().getCanonicalName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.v("Created activity: %s", simpleName(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.v("Destroyed activity: %s", simpleName(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.v("Paused activity: %s", simpleName(activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.v("Resumed activity: %s", simpleName(activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Timber.v("Saving instance state of activity: %s", simpleName(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.v("Started activity: %s", simpleName(activity));
        // Only the step from 0 to 1 counts as the app starting. For example, returning from the
        // background with MainActivity on top notifies it, while opening a second activity (1 to
        // 2) does nothing.
        if (foregroundActivities.incrementAndGet() == 1) {
            onAppStarted();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).onAppStarted();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.v("Stopped activity: %s", simpleName(activity));
        // Reaching 0, for example when the last visible activity stops, marks the app as closed.
        if (foregroundActivities.decrementAndGet() == 0) {
            onAppClosed();
        }
    }
}
