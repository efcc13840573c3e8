/*
 * Launches with CoroutineStart.UNDISPATCHED so the body starts on the calling thread; a scope
 * dispatcher other than Unconfined is passed on wrapped in UndispatchedDispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 在调用处直接执行该部分内容，不进行线程派发，然后根据 [block] 内的情况，决定是否切换线程。
 */
fun CoroutineScope.launchUndispatched(block: suspend CoroutineScope.() -> Unit): Job {
    val dispatcher = coroutineContext.dispatcherOrNull()

    // A null dispatcher or Dispatchers.Unconfined both take the else branch.
    return when {
        dispatcher != null && dispatcher != Dispatchers.Unconfined -> CoroutineScope(UndispatchedScopeContext(coroutineContext)).launch(
            UndispatchedDispatcher(dispatcher),
            start = CoroutineStart.UNDISPATCHED,
            block
        )
        else -> launch(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED, block)
    }
}
