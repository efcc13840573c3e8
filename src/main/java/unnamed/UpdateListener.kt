/*
 * Declares a one-method callback, onUpdate, which takes no arguments and returns nothing.
 */
package unnamed

interface UpdateListener {
    fun onUpdate()
}
