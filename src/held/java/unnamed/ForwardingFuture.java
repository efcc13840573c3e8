/*
 * Future that passes every operation to the Future returned by delegate(), adding no behavior of
 * its own.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingFuture<V> extends vk6 implements Future<V> {

    /**
     * Each forwarding method calls delegate() again, so whatever it returns at that moment
     * receives the call.
     */
    public abstract Future<? extends V> delegate();

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate().get();
    }

    /**
     * Timeout and unit are passed through unchanged, so any TimeoutException comes from the
     * delegate.
     */
    @Override
    public V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate().get(timeout, unit);
    }

    @Override
    public boolean isDone() {
        return delegate().isDone();
    }

    @Override
    public boolean isCancelled() {
        return delegate().isCancelled();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling cancels the delegate itself, not just this wrapper.
        return delegate().cancel(mayInterruptIfRunning);
    }
}
