/*
 * Builds the accessibility screen's state and exposes it as a read-only flow. At construction it
 * takes the option groups from the factory and sets each option's isEnabled from the settings
 * repository. A toggle writes the setting to the repository and then rebuilds the whole list, so
 * the flags on screen are read back from storage, not patched in memory.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import com.lanlevio.chronodrive.compose.ui.accessibility_options.models.AccessibilityOptionsFactory
import com.lanlevio.chronodrive.compose.ui.accessibility_options.models.AccessibilityOptionsUiState
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The accessibility options: each switch shows and changes its stored setting. */
class AccessibilityOptionsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel() {

    /**
     * Starts as Loading, but init replaces it with Content at once, so a collector that subscribes
     * after construction already sees Content.
     */
    private val state = MutableStateFlow<AccessibilityOptionsUiState>(AccessibilityOptionsUiState.Loading)

    val uiState: StateFlow<AccessibilityOptionsUiState> = state.asStateFlow()

    init {
        load()
    }

    /**
     * The groups, their order and their options come from the factory; only each option's
     * isEnabled is looked up, by its settingKey.
     */
    private fun load() {
        state.value = AccessibilityOptionsUiState.Content(
            AccessibilityOptionsFactory.getAccessibilityOptions().map { group ->
                group.copy(optionsGroup = group.optionsGroup.map { it.copy(isEnabled = settingsRepository.isSettingEnabled(it.settingKey)) })
            }
        )
    }

    /**
     * The setting is written before load runs, so the new Content carries the stored value; with
     * the order reversed the screen would keep showing the old flag.
     */
    fun setOptionEnabled(setting: SettingsTypeEnum, isEnabled: Boolean) {
        if (isEnabled) settingsRepository.enableSetting(setting) else settingsRepository.disableSetting(setting)
        load()
    }

    /**
     * Nothing is taken from the component, since both dependencies arrive through the constructor.
     */
    override fun injectComponent(applicationComponent: ApplicationComponent) = Unit
}
