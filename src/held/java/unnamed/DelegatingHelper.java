/*
 * ServiceHost that holds one Delegate, checked for null on construction, and forwards start and
 * stop to the controller the delegate returns. The controller is fetched again on each call, so if
 * the delegate later returns a different controller, that one is started or stopped.
 */
package unnamed;

import android.content.Context;

public class DelegatingHelper implements ServiceHost {
    public final Delegate delegate;

    public DelegatingHelper(Delegate delegate) {
        Checks.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final TaskQueue getRequestQueue() {
        throw null;
    }

    @Override
    public final Settings2 getSettings() {
        throw null;
    }

    @Override
    public final Logger3 getLogger() {
        throw null;
    }

    @Override
    public final Context getContext() {
        throw null;
    }

    @Override
    public final TimeSource getClock() {
        throw null;
    }

    public void startDelegate() {
        delegate.getController().start();
    }

    public void stopDelegate() {
        delegate.getController().stop();
    }
}
