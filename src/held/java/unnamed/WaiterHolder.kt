/*
 * Wraps a Waiter and tags it in its toString output.
 */
package unnamed

class WaiterHolder(val waiter: Waiter) {
    override fun toString() = "WaiterEB($waiter)"
}
