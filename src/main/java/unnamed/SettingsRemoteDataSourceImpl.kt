/*
 * Runs each settings call of the API service inside runCatchingCancellable, so a failure raised by
 * the call or by unwrap comes back as a failed Result. Fetching gives an empty
 * ChronodriveSettingsModel when the answer has no body. Turning a setting on posts a one-entry
 * model with scope ALL and the optional value. Turning it off sends only the setting's value.
 */
package unnamed

import com.lanlevio.chronodrive.datasources.settings.remote.models.ChronodriveSettingsModel
import com.lanlevio.chronodrive.datasources.settings.remote.models.SettingModel
import com.lanlevio.chronodrive.datasources.settings.remote.models.SettingScopeEnum
import com.lanlevio.chronodrive.datasources.settings.remote.models.SettingValue
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum

/**
 * Reads and writes the customer's settings (v1/customers/me/settings); a setting is on while its
 * key is present, with its value when it has one.
 */
class SettingsRemoteDataSourceImpl(
    private val apiServiceManager: ApiServiceManager
) : SettingsRemoteDataSource {

    override suspend fun fetchSettings(): Result<ChronodriveSettingsModel> = runCatchingCancellable {
        apiServiceManager.settingsService.getSettings().unwrap() ?: ChronodriveSettingsModel()
    }

    override suspend fun updateSetting(setting: SettingsTypeEnum, settingOption: SettingValue?): Result<Unit> =
        runCatchingCancellable {
            val body = ChronodriveSettingsModel(
                listOf(SettingModel(setting.value, SettingScopeEnum.ALL.key, settingOption))
            )
            apiServiceManager.settingsService.enableSetting(body).unwrap()
            // The unwrapped answer is dropped so the block yields Unit, matching Result<Unit>.
            Unit
        }

    override suspend fun disableSetting(setting: SettingsTypeEnum): Result<Unit> = runCatchingCancellable {
        apiServiceManager.settingsService.disableSetting(setting.value).unwrap()
        Unit
    }
}
