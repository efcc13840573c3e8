package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Slot with at most one suspended awaiter. Its state is null while free, NONE while allocated,
 * PENDING while a wake-up is pending, or else the awaiting continuation.
 */
internal class SingleSlotAllocator : FlowFactory<SlotFlow<*>>() {
    val state = AtomicReference<Any?>(null)

    /**
     * Claims a free slot by moving it from null to NONE; any other state is refused.
     */
    override fun shouldProcess(flow: SlotFlow<*>): Boolean {
        if (state.get() != null) {
            // slot is already in use
            return false
        }
        state.set(NONE)
        return true
    }

    // suspends until woken by wakeAwaiter, unless a wake-up is already pending
    suspend fun awaitSignal() = suspendCancellableCoroutine<Unit> { cont ->
        if (!state.compareAndSet(NONE, cont)) {
            // The CAS fails when the state is not NONE, for example when a wake-up is PENDING. The
            // awaiter then resumes at once instead of suspending.
            cont.resume(Unit)
        }
    }

    override fun createProducers(flow: SlotFlow<*>): Array<Continuation<Unit>?> {
        // Returns the slot to free; no continuations need resuming.
        state.set(null)
        return noContinuations
    }

    // signal next awaiter
    fun wakeAwaiter() {
        // A CAS fails if another thread changed the state meanwhile, so the loop retries with the
        // fresh value.
        while (true) { // spin on state
            val old = state.get()
            when {
                // Repeated signals collapse into a single pending wake-up.
                old == null || old === PENDING -> return
                old !== NONE ->
                    if (state.compareAndSet(old, NONE)) {
                        // The state is reset to NONE before resuming, so the awaiter can wait
                        // again.
                        @Suppress("UNCHECKED_CAST")
                        (old as CancellableContinuation<Unit>).resume(Unit)
                        return
                    }

                else -> if (state.compareAndSet(old, PENDING)) {
                    return
                }
            }
        }
    }

    // frees the slot for the next wait and returns whether a wake-up was pending
    fun tryTake(): Boolean {
        // Also clears a pending wake-up. The !! throws if the slot is free (null).
        val old = state.getAndSet(NONE)!!
        return old === PENDING
    }
}
