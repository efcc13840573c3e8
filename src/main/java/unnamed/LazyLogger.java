/*
 * Defers looking up the class's Logger until the first getLogger call, then caches it.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Helper class to initialize a Logger in the first usage.
 */
public final class LazyLogger {
    public final Object lock = new Object();
    public final String name;
    public volatile Logger logger;

    public LazyLogger(Class<?> clazz) {
        this.name = clazz.getName();
    }

    public Logger getLogger() {
        Logger l = logger;
        if (l != null) {
            return l;
        }
        // Re-checking under the lock stops two racing threads from both assigning. Once the field
        // is set, the fast path above skips the lock.
        synchronized (lock) {
            l = logger;
            if (logger == null) {
                l = logger = Logger.getLogger(name);
            }
        }
        return l;
    }
}
