package unnamed

import com.lanlevio.chronodrive.datasources.settings.remote.models.SettingValue
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameSettingValue
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum

/**
 * Fetching and updating settings are suspending and return Result2. Checks, reads and enable or
 * disable calls are synchronous.
 */
interface SettingsRepository {

    val huntingGameSettings: ic6<HuntingGameSettingValue?>

    suspend fun fetchSettings(): Result2<Unit>

    suspend fun updateSetting(setting: SettingsTypeEnum, settingOption: SettingValue?): Result2<Unit>

    fun isSettingEnabled(setting: SettingsTypeEnum): Boolean

    fun getSettingValue(setting: SettingsTypeEnum): Any?

    fun enableSettings(settings: List<SettingsTypeEnum>)

    /**
     * settingOption is optional and defaults to null.
     */
    fun enableSetting(setting: SettingsTypeEnum, settingOption: SettingValue? = null)

    fun disableSetting(setting: SettingsTypeEnum)
}
