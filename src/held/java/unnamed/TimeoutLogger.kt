/*
 * Declares timeout scheduling and cancellation by integer id, plus event and leveled message
 * logging.
 */
package unnamed

interface TimeoutLogger : NamedItemProvider, TimeoutSource {
    fun scheduleTimeout(timeoutId: Int, delayMillis: Int)

    fun cancelTimeout(timeoutId: Int)

    fun logEvent(name: String)

    fun log2(level: String, message: String, throwable: Throwable?)
}
