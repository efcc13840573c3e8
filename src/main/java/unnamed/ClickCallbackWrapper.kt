/*
 * Wraps a no-argument lambda so that both invoke and runCallback call it.
 */
package unnamed

class ClickCallbackWrapper(
    val callback: () -> Unit
) : Function0<Unit> {
    fun runCallback() = callback()
    override fun invoke() = runCallback()
}
