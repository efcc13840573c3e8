/*
 * Ties a listener's registration with ListenerManager to lifecycle callbacks: onStart registers
 * it, onStop unregisters it and onDestroy does nothing. The application context is kept, so every
 * manager lookup uses the same application-wide context rather than the context passed in.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class NetworkListenerRegistrar implements ActivityLifecycleListener {
    public final Context appContext;
    public final Listener listener;

    public NetworkListenerRegistrar(@NonNull Context context, @NonNull Listener listener2) {
        this.appContext = context.getApplicationContext();
        this.listener = listener2;
    }

    public final void register() {
        ListenerManager.getInstance(this.appContext).register(this.listener);
    }

    public final void unregister() {
        ListenerManager.getInstance(this.appContext).unregister(this.listener);
    }

    @Override
    public void onStart() {
        register();
    }

    @Override
    public void onStop() {
        unregister();
    }

    @Override
    public void onDestroy() {
    }
}
