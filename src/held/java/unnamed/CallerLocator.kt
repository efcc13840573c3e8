/*
 * Passes a fresh exception and CallerMarker's simple name to buildCoroutineElement.
 */
package unnamed

class CallerLocator {
    fun getCallerStackTrace(): StackTraceElement {
        val exception = Exception()
        return buildCoroutineElement(exception, CallerMarker::class.java.simpleName)
    }
}
