/*
 * Declares one operation: returning a ProvidedNode when asked.
 */
package unnamed

interface FocusNodeProvider {
    fun getNode(): ProvidedNode
}
