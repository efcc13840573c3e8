package unnamed

import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Snacks go to whichever screen collects [snackbarMessages]. A customer who disabled the
 * disappearance of messages (accessibility setting) gets snacks that stay until closed.
 */
class SnackManagerImpl(private val settingsRepository: SettingsRepository) : SnackManager {

    private val messages = MutableSharedFlow<Snack>(extraBufferCapacity = 16)

    override fun show(snack: Snack) {
        val disappearanceDisabled =
            settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED)
        messages.tryEmit(if (disappearanceDisabled) snack.copy(isTemporaryMessageEnabled = false) else snack)
    }

    override fun snackbarMessages(): Flow<Snack> = messages.asSharedFlow()
}
