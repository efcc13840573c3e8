/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android, not served). A plain consent
 * platform: initialize() makes it ready (there is no remote notice configuration on this machine).
 * Its notice and preference screens are not drawn (showing them reports the show event to the
 * listeners; the undrawn notice is then reported hidden, as closed without a choice), so the user
 * never makes a choice here: no purpose or vendor is enabled and the status is always still to be
 * collected.
 */
package io.didomi.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Didomi {
    private static Didomi instance;

    private final List<EventListener> listeners = new ArrayList<>();
    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private boolean initialized = false;
    private boolean ready = false;

    public static synchronized Didomi getInstance() {
        if (instance == null) {
            instance = new Didomi();
        }
        return instance;
    }

    public void initialize(Application application, String apiKey, String localConfigurationPath,
                           String remoteConfigurationUrl, String providerId, boolean disableDidomiRemoteConfig) {
        initialized = true;
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.ready(new ReadyEvent());
            }
            List<DidomiCallable> callbacks = new ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
            for (DidomiCallable callback : callbacks) {
                runReady(callback);
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isReady() {
        return ready;
    }

    public void onReady(DidomiCallable callback) {
        if (ready) {
            runReady(callback);
        } else {
            readyCallbacks.add(callback);
        }
    }

    private static void runReady(DidomiCallable callback) {
        try {
            callback.call();
        } catch (Exception ignored) {
            // a failing ready callback does not stop the others
        }
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    /** No choice is ever made here. */
    public boolean shouldUserStatusBeCollected() {
        return true;
    }

    public void setupUI(FragmentActivity activity) {
        if (ready) {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.showNotice(new ShowNoticeEvent());
            }
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.hideNotice(new HideNoticeEvent());
            }
        }
    }

    public void showPreferences(FragmentActivity activity) throws DidomiNotReadyException {
        if (!ready) {
            throw new DidomiNotReadyException();
        }
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.showPreferences(new ShowPreferencesEvent());
        }
    }

    public CurrentUserStatus getCurrentUserStatus() {
        return new CurrentUserStatus(new HashMap<>(), new HashMap<>());
    }

    /** A script that hands the stored consent to a web page (window.didomiUserStatus). */
    public String getJavaScriptForWebView() {
        StringBuilder vendors = new StringBuilder();
        for (Map.Entry<String, CurrentUserStatus.Status> entry : getCurrentUserStatus().getVendors().entrySet()) {
            if (entry.getValue().getEnabled()) {
                vendors.append(vendors.length() == 0 ? "" : ",").append('"').append(entry.getKey()).append('"');
            }
        }
        return "window.didomiUserStatus={vendors:{enabled:[" + vendors + "]}};";
    }
}
