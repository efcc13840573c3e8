/*
 * A thread pool executor whose constructor passes the pool settings to ThreadPoolExecutor and
 * requires a non-null analytics argument, with close delegating to ExecutorCloser.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsExecutor extends ThreadPoolExecutor implements AutoCloseable {
    public AnalyticsExecutor(FirebaseAnalytics analytics, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        // A null analytics argument makes construction fail with NullPointerException after the
        // pool itself is already built.
        Objects.requireNonNull(analytics);
    }

    @Override
    public void close() {
        ExecutorCloser.close(this);
    }
}
