/*
 * Callback that receives the non-null result of an operation.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback2 {
    void onResult(@NonNull Operation.Result result);
}
