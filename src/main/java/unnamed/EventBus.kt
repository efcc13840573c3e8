package unnamed

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The app's in-process event bus: whatever is posted reaches every current observer of its class,
 * on the main thread (screens observe it: a deep link posted by the launch's worker navigates).
 */
object EventBus {
    private val events = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) events.onNext(event)
        else Handler(Looper.getMainLooper()).post { events.onNext(event) }
    }

    fun <T : Any> observe(eventClass: Class<T>): Observable<T> = events.ofType(eventClass)
}
