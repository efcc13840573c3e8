/*
 * Fetches user properties from the host's measurement service and hands the result to a thread
 * waiting on the shared reference. The whole run holds that reference's monitor, and the finally
 * block notifies one waiter whether the fetch succeeded, found no service or threw. On success the
 * reference holds the fetched result; on a missing service or a RemoteException only a warning is
 * logged and the reference is left as it was.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that fetches all user properties into the shared reference and then notifies its waiters.
 */
public final class UserPropertiesFetcher implements Runnable {
    public final AtomicReference resultHolder;
    public final UserPropertyRequest request;
    public final boolean includeInternal;
    public final AppMeasurementHost measurementHost;

    public UserPropertiesFetcher(AppMeasurementHost appMeasurementHost, AtomicReference atomicReference, UserPropertyRequest userPropertyRequest, boolean z) {
        this.resultHolder = atomicReference;
        this.request = userPropertyRequest;
        this.includeInternal = z;
        Objects.requireNonNull(appMeasurementHost);
        this.measurementHost = appMeasurementHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AtomicReference atomicReference = this.resultHolder;
        // Holding this monitor is what allows notify below; a waiter must also wait on this same
        // reference, or it will not be woken.
        synchronized (atomicReference) {
            try {
                try {
                    AppMeasurementHost appMeasurementHost = this.measurementHost;
                    MeasurementService service = appMeasurementHost.getMeasurementService();
                    if (service != null) {
                        UserPropertyRequest request = this.request;
                        Checks.checkNotNull(request);
                        atomicReference.set(service.fetchUserProperties(request, this.includeInternal));
                        // The service is released only after a successful fetch; the no-service
                        // and exception paths skip this call.
                        appMeasurementHost.releaseService();
                    } else {
                        appMeasurementHost.app.getLogger().warning().log("Failed to get all user properties; not connected to service");
                    }
                } catch (RemoteException e) {
                    this.measurementHost.app.getLogger().warning().log("Failed to get all user properties; remote exception", e);
                }
            } finally {
                // Runs even if checkNotNull or the fetch throws, so a waiting thread is never left
                // blocked on this reference.
                this.resultHolder.notify();
            }
        }
    }
}
