package unnamed

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Builder of a screen's combined state: the state flows of the screen and of its components
 * (a toast's events, ...), read as one list of their current values, in the order they were
 * added. Screens pick their states out of the list by type.
 */
class StateFlowBuilder {

    private val flows = mutableListOf<StateFlow<Any>>()

    // [waits for its part: GeolocationComponentHandler] fun withRequestHandler(handler: GeolocationComponentHandler): StateFlowBuilder

    /**
     * Adds an event handler's state (a toast) to the builder.
     *
     * @param handler The event handler.
     */
    fun withEventHandler(handler: ToastManager): StateFlowBuilder {
        flows += handler.uiState
        // Returns this in every case, so calls can be chained.
        return this
    }

    /**
     * Adds a state flow to the builder.
     *
     * @param uiMutableStateFlow The state flow.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> withStateFlow(uiMutableStateFlow: StateFlow<T>): StateFlowBuilder {
        flows += uiMutableStateFlow as StateFlow<Any>
        return this
    }

    /** Returns the flow built from the registered state flows. */
    fun getStateFlow(): StateFlow<List<Any>> {
        val sources = flows.toList()
        return derivedStateFlow({ sources.map { it.value } }, combine(sources) { it.toList() })
    }
}
