/*
 * A stateless function object that hands its yn4 argument to the receiver's p.
 */
package unnamed

object StateUpdateAction : (xs9, yn4) -> Unit {
    override fun invoke(receiver: xs9, value: yn4) {
        receiver.p(value)
    }
}
