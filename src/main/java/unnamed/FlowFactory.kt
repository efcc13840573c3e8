/*
 * Declares a contract that filters flows and builds continuation producers per flow.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class FlowFactory<F> {
    abstract fun shouldProcess(flow: F): Boolean

    abstract fun createProducers(
        flow: F
    ): Array<Continuation<Unit>>
}
