/*
 * Wraps a cancellation callback as an incomplete state; UserSupplied forwards each cause, which
 * may be null, to a lambda, and its toString shows that lambda's class and this object's address.
 */
package unnamed

/**
 * Handler invoked with the cause of a cancellation.
 */
interface CancelHandler : IncompleteState {
    fun invoke(cause: Throwable?)

    class UserSupplied(
        val handler: (Throwable?) -> Unit
    ) : CancelHandler {
        override fun invoke(cause: Throwable?) = handler(cause)
        override fun toString(): String = "CancelHandler.UserSupplied[${DebugStrings.classSimpleName(handler)}@${DebugStrings.hexAddress(this)}]"
    }
}
