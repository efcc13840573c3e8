/*
 * Exposes one accessor that returns the current ViewState.
 */
package unnamed

interface ViewStateHolder2 {
    fun state(): ViewState
}
