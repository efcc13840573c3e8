package unnamed

/** State of the main screen: its pending action, the bottom navigation's blocking, badge and account label. */
data class MainUiState(
    val action: MainEvent? = null,
    val inputBlocked: Boolean = false,
    val inAppMessageCount: Int = 0,
    val firstName: String? = null,
    val loggedIn: Boolean = false,
)
