package unnamed

/** The dispatch screen's state with its toast. */
data class CombinedUiState(
    val uiState: DispatchUiState,
    val toastState: ToastComponentUiState,
)
