package unnamed

/**
 * Forwards input start and stop to the session manager as keyboard hides.
 */
class TextInputDelegate(
    val textInputService: TextInputSessionManager
) : TextInputHandler {

    override fun startInput() {
        textInputService.hideKeyboardIfActive()
    }

    override fun stopInput() {
        textInputService.hideKeyboard()
    }
}
