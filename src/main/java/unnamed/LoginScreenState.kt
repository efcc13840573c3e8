package unnamed

/** The login screen's state with its toast. */
data class LoginScreenState(
    val state: LoginUiState,
    val toastState: ToastComponentUiState,
)
