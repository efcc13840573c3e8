/*
 * Zero-argument wrapper that runs the captured callback each time it is invoked.
 */
package unnamed

class CallbackInvoker(
  val callback: () -> Unit
) : Function0<Unit> {
  override fun invoke() {
    invokeCallback()
  }

  fun invokeCallback() {
    callback.invoke()
  }
}
