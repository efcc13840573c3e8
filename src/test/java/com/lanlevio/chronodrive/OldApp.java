package com.lanlevio.chronodrive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.lanlevio.edrive.globals.Config;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import fr.lanlevio.datamanager.di.DIManagerDataManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The older version as the program runs it (ChronodriveApplication over ChronoApplication), pointed at
 * the server replacement the way a run is: the server URL in the PREFS_WS / prefs_tag settings, which
 * the application applies to the older configuration (done here on the live configuration too, the
 * application having started before the test).
 */
final class OldApp {
    final BackendServer server = BackendServer.start();
    final Application app = ApplicationProvider.getApplicationContext();

    OldApp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ChronoApplication.PREFS_WS, server.baseUrl())
                .putString(ChronoApplication.PREFS_TAG, server.baseUrl())
                .putBoolean("IS_FIRST_LAUNCH", false)
                .commit();
        Config config = DIManagerDataManager.getComponent().getConfig();
        config.setWebservicesEnvironment(server.baseUrl());
        config.setSynchroEnvironment(server.baseUrl());
    }

    void stop() {
        server.stop();
    }

    /** Runs the main looper, the services started meanwhile and the server's answers until the condition holds. */
    void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a view of the activity's window shows this text (the toasts of WarnManager are views of the window). */
    boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The activity the given one started last, created and shown. */
    <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started by " + from, next != null);
        assertTrue(next.getComponent() + " is not " + type.getName(), new ComponentName(app, type).equals(next.getComponent()));
        return Robolectric.buildActivity(type, next).setup();
    }
}
