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

    /** Connections asked for to another host than this machine (every HTTP stack of the app asks the proxy selector). */
    static final java.util.Set<String> OUTSIDE = java.util.concurrent.ConcurrentHashMap.newKeySet();
    static {
        java.net.ProxySelector real = java.net.ProxySelector.getDefault();
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                if (uri.getHost() != null && !uri.getHost().equals("127.0.0.1")) OUTSIDE.add(uri.toString());
                return real.select(uri);
            }
            @Override public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException ioe) { }
        });
    }

    OldApp() {
        OUTSIDE.clear();
        // the toast library keeps its queue for the process: an earlier test's toast would hold back this test's
        com.github.johnpersano.supertoasts.SuperActivityToast.cancelAllSuperActivityToasts();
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
        assertTrue("outside hosts asked for: " + OUTSIDE, OUTSIDE.isEmpty());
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

    /** The services started and not stopped: a start reaches the running one, as on a device (one SyncService thread). */
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends Service>> running = new java.util.HashMap<>();
    private int startId;

    @SuppressWarnings("unchecked")
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            org.robolectric.android.controller.ServiceController<? extends Service> service = running.get(name);
            if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                try {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                running.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** Set once the app has been handed the answer to a request whose address contains this text. */
    static java.util.concurrent.atomic.AtomicBoolean answered(String url) {
        java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        DIManagerDataManager.getComponent().getRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().contains(url)) answered.set(true);
        });
        return answered;
    }

    /** A delegate that keeps its outcome. */
    static final class Outcome<T> implements com.lanlevio.edrive.utils.ProgressActionDelegate<T>, com.lanlevio.edrive.utils.ActionDelegate<T> {
        volatile boolean done;
        volatile T value;
        volatile Exception error;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(Exception e) {
            error = e;
            done = true;
        }

        @Override
        public void onProgress(int progress) {
        }
    }

    /**
     * The main screen of a customer logged in and synchronised as the launcher leaves them (login, catalogue and
     * customer synchronisations), on its home.
     */
    org.robolectric.android.controller.ActivityController<com.lanlevio.chronodrive.main.MainActivity> mainScreen() {
        Outcome<Void> login = new Outcome<>();
        DIManagerDataManager.getComponent().getChronoUserManager().login(login, "claire.martin@mail.example", "Drive2024!");
        await(() -> login.done);
        assertTrue("login: " + login.error, login.error == null);
        Outcome<String> data = new Outcome<>();
        Outcome<java.util.ArrayList<com.lanlevio.edrive.manager.cart.CartDelta>> user = new Outcome<>();
        app.registerReceiver(new com.lanlevio.edrive.synchro.broadcasts.DataSyncServiceReceiver(data),
                com.lanlevio.edrive.synchro.broadcasts.DataSyncServiceReceiver.getFilter());
        app.registerReceiver(new com.lanlevio.edrive.synchro.broadcasts.UserSyncServiceReceiver(user),
                com.lanlevio.edrive.synchro.broadcasts.UserSyncServiceReceiver.getFilter());
        com.lanlevio.edrive.synchro.SyncServiceManager sync = DIManagerDataManager.getComponent().getChronoSyncServiceManager();
        sync.startDataSyncService(true);
        sync.startUserSyncService(true);
        await(() -> data.done && user.done);
        org.robolectric.android.controller.ActivityController<com.lanlevio.chronodrive.main.MainActivity> main = Robolectric.buildActivity(
                com.lanlevio.chronodrive.main.MainActivity.class,
                com.lanlevio.chronodrive.main.MainActivity.newMainActivityIntent(app, false, null, null)).setup();
        await(() -> main.get().getCurrentFragment() != null);
        return main;
    }

    /** The first view of this type under the root that matches. */
    static <T extends android.view.View> T find(android.view.View root, Class<T> type, java.util.function.Predicate<T> match) {
        if (type.isInstance(root) && match.test(type.cast(root))) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first fragment of this type, at any depth, of the activity. */
    static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    private static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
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
