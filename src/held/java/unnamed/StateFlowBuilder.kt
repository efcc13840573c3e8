package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Builder collecting a response flow from a request handler, an event handler or a
 * [MutableStateFlow]. Only the first one added is kept.
 */
class StateFlowBuilder {

    /**
     * Entries are looked up by class key. Every guard below checks only the MutableStateFlow class
     * key.
     */
    private val handlers: HandlerRegistry = HandlerRegistry()

    /**
     * Adds a request handler to the builder if no other response handler was added.
     *
     * @param handler The request handler.
     */
    fun withRequestHandler(handler: GeolocationComponentHandler): StateFlowBuilder {
        // The getStatusFlow call is skipped once that key exists. First-one-wins holds only if
        // register stores each flow under that key.
        if (!handlers.entries().containsKey(MutableStateFlow::class.java)) {
            handlers.register(handler.getStatusFlow())
        }
        // Returns this in every case, even when the handler was ignored, so calls can be chained.
        return this
    }

    /**
     * Adds an event handler to the builder if no other response handler was added.
     *
     * @param handler The event handler.
     */
    fun withEventHandler(handler: ToastManager): StateFlowBuilder {
        if (!handlers.entries().containsKey(MutableStateFlow::class.java)) {
            handlers.register(handler.getEventFlow())
        }
        return this
    }

    /**
     * Adds a [MutableStateFlow] to the builder if no other response handler was added.
     *
     * @param uiMutableStateFlow The mutable state flow.
     */
    fun <T> withStateFlow(uiMutableStateFlow: MutableStateFlow<T>): StateFlowBuilder {
        if (!handlers.entries().containsKey(MutableStateFlow::class.java)) {
            handlers.register(uiMutableStateFlow)
        }
        return this
    }

    /** Returns the flow built from the registered response handlers. */
    fun getStateFlow(): nff<List<Any>> = handlers.build()
}
