/*
 * Wraps a suspend block as a coroutine under the parent context; the body is built at
 * construction, and y0 hands it to fn1.b together with this object.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ScopedCoroutine<T>(parentContext: CoroutineContext, block: suspend CoroutineScope.() -> T) :
    dk4<T>(parentContext, false) {
    override fun y0() = fn1.b(job, this)

    // Coroutine body, created without being started
    @JvmField
    val job: Continuation<Unit> = e38.a(block, this, this)
}
