/*
 * Callback receiving a single non-null result of type R.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface hnd<R extends CallbackResult> {
    public void a(@NonNull R result);
}
