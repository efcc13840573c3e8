/*
 * Tracks one collector's index in a SharedFlowState. shouldProcess claims an index only while none
 * is held. createProducers resets slot and continuation, then releases the index it held.
 */
package unnamed

import kotlin.coroutines.Continuation

class FlowSlotAllocator : FlowSlotBase<SharedFlowState<*>>() {
    @JvmField
    var continuation: Continuation<Unit>? = null
    @JvmField
    var slot = -1L

    override fun shouldProcess(flow: SharedFlowState<*>): Boolean {
        if (slot >= 0) return false
        slot = flow.allocateCollectorIndex()
        return true
    }

    override fun createProducers(flow: SharedFlowState<*>): Array<Continuation<Unit>> {
        val value = slot
        slot = -1L
        continuation = null
        return flow.releaseCollectorIndex(value)
    }
}
