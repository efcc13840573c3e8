package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The app's in-process event bus: whatever is posted reaches every current observer of its class.
 */
object EventBus {
    private val events = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        events.onNext(event)
    }

    fun <T : Any> observe(eventClass: Class<T>): Observable<T> = events.ofType(eventClass)
}
