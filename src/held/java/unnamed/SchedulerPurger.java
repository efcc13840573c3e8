/*
 * Keeps a registry of scheduled thread pools and, when enabled, starts one background executor at
 * class load that purges them periodically. The settings come from system properties and are read
 * before init runs, because startPurgeThread uses the period. createScheduler both builds a pool
 * and registers it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Purges (removes cancelled tasks) registered executors periodically.
 */
public final class SchedulerPurger {
    public static final AtomicReference<ScheduledExecutorService> purgeExecutorRef = new AtomicReference<>();
    /**
     * Used as a set: each key maps to itself. The concurrent map allows registration while a purge
     * pass runs.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> registeredExecutors = new ConcurrentHashMap<>();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;


    static {
        SystemPropertyReader reader = new SystemPropertyReader();

        // Only the exact string "true" enables purging; any other value disables it. A missing
        // property or a read error keeps the default of true.
        purgeEnabled = getBooleanProperty(true, "rx2.purge-enabled", true, true, reader);
        // When purging is off, the property is not read and the period is 1. A non-numeric value
        // throws inside and falls back to 1.
        purgePeriodSeconds = getIntProperty(purgeEnabled, "rx2.purge-period-seconds", 1, 1, reader);

        init();
    }


    public static ScheduledExecutorService createScheduler(ThreadFactory factory) {
        // Executors.newScheduledThreadPool returns a ScheduledThreadPoolExecutor, so
        // registerExecutor records it whenever purging is enabled.
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, factory);
        registerExecutor(purgeEnabled, exec);
        return exec;
    }

    public static boolean getBooleanProperty(boolean has, String key, boolean defaultValue, boolean defaultIfEitherEmpty, ro6<String, String> reader) {
        if (has) {
            try {
                String value = reader.apply(key);
                if (value != null) {
                    return "true".equals(value);
                } else {
                    return defaultValue;
                }
            } catch (Throwable ex) {
                return defaultValue;
            }
        }
        return defaultIfEitherEmpty;
    }

    public static int getIntProperty(boolean has, String key, int defaultValue, int defaultIfEitherEmpty, ro6<String, String> reader) {
        if (has) {
            try {
                String value = reader.apply(key);
                if (value != null) {
                    return Integer.parseInt(value);
                } else {
                    return defaultValue;
                }
            } catch (Throwable ex) {
                return defaultValue;
            }
        }
        return defaultIfEitherEmpty;
    }

    public static void init() {
        startPurgeThread(purgeEnabled);
    }

    public static void registerExecutor(boolean has, ScheduledExecutorService exec) {
        if (has && exec instanceof ScheduledThreadPoolExecutor) {
            registeredExecutors.put((ScheduledThreadPoolExecutor) exec, exec);
        }
    }

    public static void startPurgeThread(boolean enabled) {
        if (enabled) {
            for (; ; ) {
                // Compare-and-set loop: only the thread that installs its executor schedules the
                // purge task. A thread that loses shuts its own executor down, and on the next
                // pass it sees the winner's executor and returns.
                ScheduledExecutorService current = purgeExecutorRef.get();
                if (current != null) {
                    return;
                }

                ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, new ztd("RxSchedulerPurge"));
                if (purgeExecutorRef.compareAndSet(current, exec)) {
                    PurgeTask task = new PurgeTask();
                    exec.scheduleAtFixedRate(task, purgePeriodSeconds, purgePeriodSeconds, TimeUnit.SECONDS);
                    break;
                } else {
                    // someone else started but concurrently so shut it down
                    exec.shutdownNow();
                }
            }
        }
    }

    public static final class PurgeTask implements Runnable {

        @Override
        public void run() {
            // Iterates over a copy of the keys, so removals during this pass don't touch the
            // collection being walked. Pools that are shut down are dropped, and the others have
            // their cancelled tasks removed by purge.
            for (ScheduledThreadPoolExecutor exec : new ArrayList<>(registeredExecutors.keySet())) {
                if (exec.isShutdown()) {
                    registeredExecutors.remove(exec);
                } else {
                    exec.purge();
                }
            }
        }
    }

    public static final class SystemPropertyReader implements ro6<String, String> {

        @Override
        public String apply(String s) throws Exception {
            return System.getProperty(s);
        }
    }
}
