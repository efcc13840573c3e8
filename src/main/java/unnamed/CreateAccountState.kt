package unnamed

/** The create-account screen's form state with its toast. */
data class CreateAccountState(
    val uiState: CreateAccountUiState,
    val toastState: ToastComponentUiState,
)
