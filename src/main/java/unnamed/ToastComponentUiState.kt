package unnamed

/** State of a screen's toast: the message shown, whether it shows, and whether it hides by itself. */
data class ToastComponentUiState(
    val message: String = "",
    val isVisible: Boolean = false,
    val autoDismiss: Boolean = true,
)
