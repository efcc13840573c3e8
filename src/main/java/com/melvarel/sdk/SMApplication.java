/*
 * At app start, registers SMManager's activity lifecycle callbacks and then passes the application
 * to SMManager.
 */
package com.melvarel.sdk;

import android.app.Application;

public class SMApplication extends Application {
    public SMManager getSMManager() {
        return SMManager.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the SDK
        registerActivityLifecycleCallbacks(getSMManager().getActivityLifecycleCallbacks());
        getSMManager().setApplication(this);
    }
}
