package unnamed

import androidx.annotation.StringRes
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The toast a screen shows: a text or a string resource, success or error. */
data class ToastComponentUiState(
    val message: String? = null,
    @StringRes val messageRes: Int? = null,
    val type: SnackType = SnackType.ALERT,
    val isTemporaryMessageEnabled: Boolean = true,
) {
    val isVisible: Boolean get() = message != null || messageRes != null
}

/**
 * Holds the toast of a screen; ToastComponent shows it. A toast stays until hidden when the user
 * has turned off disappearing messages in the accessibility settings.
 */
class ToastManager(private val settingsRepository: SettingsRepository) {
    private val eventFlow = MutableStateFlow(ToastComponentUiState())

    fun getEventFlow(): StateFlow<ToastComponentUiState> = eventFlow

    fun showError(message: String) = show(ToastComponentUiState(message = message, type = SnackType.ALERT))

    fun showError(@StringRes messageRes: Int) = show(ToastComponentUiState(messageRes = messageRes, type = SnackType.ALERT))

    fun showSuccess(@StringRes messageRes: Int) = show(ToastComponentUiState(messageRes = messageRes, type = SnackType.SUCCESS))

    fun hide() {
        eventFlow.value = ToastComponentUiState()
    }

    private fun show(toast: ToastComponentUiState) {
        eventFlow.value = toast.copy(
            isTemporaryMessageEnabled = !settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED)
        )
    }
}
