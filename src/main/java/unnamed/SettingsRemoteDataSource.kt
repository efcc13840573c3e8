/*
 * Declares the API calls for the signed-in customer's settings; each reports its outcome as a
 * Result, so callers branch on success or failure instead of catching.
 */
package unnamed

import com.lanlevio.chronodrive.datasources.settings.remote.models.ChronodriveSettingsModel
import com.lanlevio.chronodrive.datasources.settings.remote.models.SettingValue
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum

/** The signed-in customer's settings on the API. */
interface SettingsRemoteDataSource {
    suspend fun fetchSettings(): Result<ChronodriveSettingsModel>

    suspend fun updateSetting(setting: SettingsTypeEnum, settingOption: SettingValue?): Result<Unit>

    suspend fun disableSetting(setting: SettingsTypeEnum): Result<Unit>
}
