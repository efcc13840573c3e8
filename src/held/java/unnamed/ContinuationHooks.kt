/*
 * Groups three function-typed handlers with a state value. Only errorHandler may be null, and when
 * present it yields a handler taking a Throwable, a value and a CoroutineContext.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ContinuationHooks {
    val eventHandler: Function3<Any?, SelectInstance<*>, Any?, Unit>
    val errorHandler: Function3<SelectInstance<*>, Any?, Any?, Function3<Throwable, Any?, CoroutineContext, Unit>>?
    val completionHandler: Function3<Any?, Any?, Any?, Any?>
    val state: Any
}
