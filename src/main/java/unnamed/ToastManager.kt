package unnamed

import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A screen's toast. A shown toast hides by itself unless the user turned that off in the
 * accessibility settings (ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED).
 */
class ToastManager(private val settingsRepository: SettingsRepository) {

    private val state = MutableStateFlow(ToastComponentUiState())

    val uiState: StateFlow<ToastComponentUiState> = state.asStateFlow()

    fun show(message: String) {
        val autoDismiss =
            !settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED)
        state.value = ToastComponentUiState(message = message, isVisible = true, autoDismiss = autoDismiss)
    }

    fun dismiss() {
        state.value = state.value.copy(isVisible = false)
    }
}
