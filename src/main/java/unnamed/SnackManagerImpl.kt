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

    /** The last snack shown while no screen collected the messages: the main screen shows it when it comes back. */
    @Volatile
    private var pending: Snack? = null

    override fun show(snack: Snack) {
        val disappearanceDisabled =
            settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED)
        val shown = if (disappearanceDisabled) snack.copy(isTemporaryMessageEnabled = false) else snack
        if (messages.subscriptionCount.value == 0) pending = shown else messages.tryEmit(shown)
    }

    override fun consume(): Snack? = pending.also { pending = null }

    override fun snackbarMessages(): Flow<Snack> = messages.asSharedFlow()
}
