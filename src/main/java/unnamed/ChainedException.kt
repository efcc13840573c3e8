/*
 * RuntimeException with an optional message and cause, both defaulting to null.
 */
package unnamed

class ChainedException(message: String? = null, cause: Throwable? = null) :
        RuntimeException(message, cause)
