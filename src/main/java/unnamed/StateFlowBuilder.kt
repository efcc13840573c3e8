package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Builder collecting the state flows of a request handler, an event handler and
 * [MutableStateFlow]s into one list. Only the first flow added for a state type is kept.
 */
class StateFlowBuilder {

    /**
     * Entries are looked up by the class of the state they hold.
     */
    private val handlers: HandlerRegistry = HandlerRegistry()

    /**
     * Adds a request handler's state to the builder if no state of its type was added.
     *
     * @param handler The request handler.
     */
    fun withRequestHandler(handler: GeolocationComponentHandler): StateFlowBuilder {
        if (!handlers.entries().containsKey(HandlerRegistry.stateClass(handler.statusFlow))) {
            handlers.register(handler.statusFlow)
        }
        // Returns this in every case, even when the handler was ignored, so calls can be chained.
        return this
    }

    /**
     * Adds an event handler's state to the builder if no state of its type was added.
     *
     * @param handler The event handler.
     */
    fun withEventHandler(handler: ToastManager): StateFlowBuilder {
        if (!handlers.entries().containsKey(HandlerRegistry.stateClass(handler.uiState))) {
            handlers.register(handler.uiState)
        }
        return this
    }

    /**
     * Adds a [MutableStateFlow] to the builder if no state of its type was added.
     *
     * @param uiMutableStateFlow The mutable state flow.
     */
    fun <T> withStateFlow(uiMutableStateFlow: StateFlow<T>): StateFlowBuilder {
        if (!handlers.entries().containsKey(HandlerRegistry.stateClass(uiMutableStateFlow))) {
            handlers.register(uiMutableStateFlow)
        }
        return this
    }

    /** Returns the flow built from the registered response handlers. */
    fun getStateFlow(): StateFlow<List<Any>> = handlers.build()
}
