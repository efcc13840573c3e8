package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * An Executor which posts any work sent to it onto the thread of the given Looper.
 */
public class MainThreadExecutor implements Executor {
    public final Handler handler;

    public MainThreadExecutor(@NonNull Looper looper) {
        handler = new LooperHandler(looper);
    }

    @Override
    public final void execute(@NonNull Runnable runnable) {
        // Returns at once; the runnable runs later on the looper's thread and is dropped if that
        // looper has quit.
        handler.post(runnable);
    }
}
