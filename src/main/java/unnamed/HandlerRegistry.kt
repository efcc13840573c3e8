package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * The state flows a StateFlowBuilder gathers, keyed by the class of the state each one holds, in
 * the order they were registered.
 */
class HandlerRegistry {
    private val flows = LinkedHashMap<Class<*>, StateFlow<*>>()

    fun entries(): Map<Class<*>, StateFlow<*>> = flows

    fun register(flow: StateFlow<*>) {
        flows[stateClass(flow)] = flow
    }

    /** One list holding the current state of every registered flow, updated when any of them changes. */
    fun build(): StateFlow<List<Any>> = CombinedStateFlow(flows.values.toList())

    companion object {
        fun stateClass(flow: StateFlow<*>): Class<*> = flow.value?.javaClass ?: Any::class.java
    }

    private class CombinedStateFlow(private val sources: List<StateFlow<*>>) : StateFlow<List<Any>> {
        override val value: List<Any> get() = sources.mapNotNull { it.value }

        override val replayCache: List<List<Any>> get() = listOf(value)

        override suspend fun collect(collector: FlowCollector<List<Any>>): Nothing {
            combine(sources) { values -> values.filterNotNull() }.collect(collector)
            error("StateFlow collection never completes")
        }
    }
}
