package unnamed

import com.lanlevio.chronodrive.datasources.settings.remote.models.SettingValue
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameSettingValue
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.flow.Flow

/**
 * Fetching and updating settings are suspending and return a Result. Checks, reads and enable or
 * disable calls are synchronous.
 */
interface SettingsRepository {

    fun getHuntingGameSettings(): Flow<HuntingGameSettingValue?>

    suspend fun fetchSettings(): Result<Unit>

    suspend fun updateSetting(setting: SettingsTypeEnum, settingOption: SettingValue?): Result<Unit>

    fun isSettingEnabled(setting: SettingsTypeEnum): Boolean

    fun getSettingValue(setting: SettingsTypeEnum): Any?

    fun enableSettings(settings: List<SettingsTypeEnum>)

    /**
     * settingOption is optional and defaults to null.
     */
    fun enableSetting(setting: SettingsTypeEnum, settingOption: SettingValue? = null)

    fun disableSetting(setting: SettingsTypeEnum)
}
