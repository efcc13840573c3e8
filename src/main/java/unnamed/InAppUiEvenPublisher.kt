package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The message shown over the bottom of the homepage ([HomepageMessage]); none while [message] is null. */
data class HomepageMessageUiState(val message: String? = null)

/**
 * Publishes the homepage's message to its screen: shown until hidden (the main screen hides it
 * when the user comes back to the homepage).
 */
class InAppUiEvenPublisher {
    private val state = MutableStateFlow(HomepageMessageUiState())

    val uiState: StateFlow<HomepageMessageUiState> = state.asStateFlow()

    fun hide() {
        state.value = HomepageMessageUiState()
    }
}
