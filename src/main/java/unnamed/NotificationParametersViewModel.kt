package unnamed

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The notification settings popin: the switch is only a choice until the button applies it to the
 * push SDK's in-app messages.
 */
class NotificationParametersViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val inAppMessageRepository: InAppMessageRepository,
) : BaseViewModel() {

    private val state = MutableStateFlow(NotificationParametersUiState(isNotificationEnabled = inAppMessageRepository.isEnabled()))

    val uiState: StateFlow<NotificationParametersUiState> = state.asStateFlow()

    fun updateIsNotificationEnabled(isEnabled: Boolean) {
        state.update { it.copy(isNotificationEnabled = isEnabled) }
    }

    fun enableNotifications() {
        inAppMessageRepository.setEnabled(state.value.isNotificationEnabled)
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) = Unit
}
