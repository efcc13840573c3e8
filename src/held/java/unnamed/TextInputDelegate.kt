package unnamed

/**
 * Forwards input start and stop to the session manager as keyboard show and hide.
 */
class TextInputDelegate(
    val textInputService: TextInputSessionManager
) : TextInputHandler {

    override fun startInput() {
        textInputService.showKeyboardIfActive()
    }

    override fun stopInput() {
        textInputService.hideKeyboard()
    }
}
