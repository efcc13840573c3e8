/*
 * Holds a launcher, checked non-null at construction, and calls start on that launcher's service
 * each time it runs.
 */
package unnamed;

import java.util.Objects;

/** Runnable that starts the launcher's service. */
public final class InitTask implements Runnable {
    public final ServiceLauncher target;

    public InitTask(ServiceLauncher serviceLauncher) {
        Objects.requireNonNull(serviceLauncher);
        this.target = serviceLauncher;
    }

    @Override
    public final void run() {
        this.target.service.start();
    }
}
