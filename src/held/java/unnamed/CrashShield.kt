/*
 * Remembers objects whose code raised a throwable, so isCrashedObject can later report them;
 * nothing is recorded until enable is called. handleThrowable records the object, reports the
 * throwable when com.facebook.e.p() is true, then hands it to rethrowOnMainThread.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    /**
     * Backed by a WeakHashMap, so an entry drops out once its object is otherwise unreachable.
     */
    private val crashedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun shouldCrash(): Boolean {
        return false
    }

    @JvmStatic
    fun isCrashedObject(obj: Any): Boolean {
        return crashedObjects.contains(obj)
    }

    @JvmStatic
    fun handleThrowable(thr: Throwable?, obj: Any) {
        if (!enabled) {
            return
        }
        crashedObjects.add(obj)
        if (com.facebook.e.p()) {
            dj5.c(thr)
            yy7.a.b(thr, yy7.c.CrashShield).g()
        }
        rethrowOnMainThread(thr)
    }

    @JvmStatic
    fun rethrowOnMainThread(thr: Throwable?) {
        if (shouldCrash()) {
            // Posting to the main looper throws on the main thread rather than on the caller's
            // thread.
            Handler(Looper.getMainLooper()).post { throw RuntimeException(thr) }
        }
    }
}
