/*
 * Adapts a Dispatcher to a plain Executor: each task goes to the dispatcher when its dispatch
 * check says so, and otherwise runs at once on the calling thread.
 */
package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

internal class DispatcherExecutor(
    @JvmField val dispatcher: Dispatcher
) : Executor {

    override fun execute(block: Runnable) {
        if (dispatcher.isDispatchNeededSafely(EmptyCoroutineContext)) {
            dispatcher.dispatchSafely(EmptyCoroutineContext, block)
        } else {
            block.run()
        }
    }

    override fun toString(): String = dispatcher.toString()

}
