/*
 * Wraps an action as a function: invoking it runs onAction, then calls registerActions on the
 * handle.
 */
package unnamed

private class DismissingAction(
  private val onAction: () -> Unit,
  private val dismissHandle: DismissHandle,
) : () -> Unit {
  fun invokeAndDismiss() {
    onAction()
    dismissHandle.registerActions()
  }

  override fun invoke() = invokeAndDismiss()
}
