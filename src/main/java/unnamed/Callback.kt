/*
 * Declares three no-argument hooks: dismiss, accept and reject.
 */
package unnamed

interface Callback {
    fun onDismiss()

    fun onAccept()

    fun onReject()
}
