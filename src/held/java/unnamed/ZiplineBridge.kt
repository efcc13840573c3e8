/*
 * Implements kg7 by forwarding each call: names to the event listener or the endpoint, timeout
 * calls to the event loop, and log calls to ng9.a. It keeps no state of its own beyond the four
 * objects it is given.
 */
package unnamed

class ZiplineBridge(
    private val endpoint: wd5,
    private val zipline: app.cash.zipline.b,
    private val eventListener: app.cash.zipline.a,
    private val eventLoop: qn3,
) : kg7 {
    override fun I0(name: String) {
        eventListener.e(zipline, name)
    }

    override fun O0(name: String): gke? = endpoint.O0(name)

    override fun R0(timeoutId: Int, delayMillis: Int) {
        eventLoop.e(timeoutId, delayMillis)
    }
    override fun U1(level: String, message: String, throwable: Throwable?) = ng9.a(level, message, throwable)
    override fun e1(timeoutId: Int) = eventLoop.d(timeoutId)
    override fun k0(): Set<String> = endpoint.k0()
}
