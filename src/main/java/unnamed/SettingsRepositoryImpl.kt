/*
 * Serves settings from local storage or from a remote service, choosing by each setting's isRemote
 * flag. Local settings go straight to the local data source. Remote settings need a connected
 * user, and a change to one triggers fetchSettings to refresh the cached model. That cached model
 * lives in a state flow that only a successful fetch replaces, next to a flag recording whether
 * the last fetch failed. Remote reads and the hunting game flow are both derived from this cache,
 * so they reflect server changes only after a fetch.
 */
package unnamed

import com.lanlevio.chronodrive.datasources.settings.remote.models.ChronodriveSettingsModel
import com.lanlevio.chronodrive.datasources.settings.remote.models.SettingValue
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameSettingValue
import com.lanlevio.chronodrive.model.user.loyalty.CustomerLoyaltyProgramInformation
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class SettingsRepositoryImpl(
    private val localDataSource: SettingsLocalDataSource,
    private val remoteDataSource: SettingsRemoteDataSource,
    private val externalScope: CoroutineScope,
    private val userConnectionProvider: UserConnectionProvider
) : SettingsRepository {

    /**
     * Holds the default model until a fetch succeeds.
     */
    private val settingsState = MutableStateFlow(ChronodriveSettingsModel())
    /**
     * True after a failed fetch and false after a successful one; read only when no remote
     * settings are cached.
     */
    private var settingsLoadFailed = false

    /**
     * Built once and shared: each state change re-reads the value through getSettingValue, and
     * consecutive equal values are dropped.
     */
    private val huntingGameFlow: Flow<HuntingGameSettingValue?> =
        SettingsHuntingGameFlow(settingsState, this)
            .distinctUntilChanged()

    override fun enableSetting(setting: SettingsTypeEnum, value: SettingValue?) {
        if (setting.isRemote) {
            if (isUserConnected()) {
                // Runs on the external scope without waiting; the refetch follows the update
                // whatever its result, and a disconnected user leaves everything unchanged.
                externalScope.launch(Dispatchers.IO) {
                    remoteDataSource.updateSetting(setting, value)
                    fetchSettings()
                }
            }
        } else {
            localDataSource.enableSetting(setting.value)
        }
    }

    override fun enableSettings(settings: List<SettingsTypeEnum>) {
        localDataSource.enableSettings(settings.map { it.value })
    }

    override fun disableSetting(setting: SettingsTypeEnum) {
        if (setting.isRemote) {
            if (isUserConnected()) {
                externalScope.launch(Dispatchers.IO) {
                    remoteDataSource.disableSetting(setting)
                    fetchSettings()
                }
            }
        } else {
            localDataSource.disableSetting(setting.value)
        }
    }

    /**
     * Suspending counterpart that reports outcomes. Local failures are caught and logged. A
     * disconnected user gets a failure. A remote success triggers a refetch.
     */
    override suspend fun updateSetting(setting: SettingsTypeEnum, settingOption: SettingValue?): Result<Unit> {
        if (!setting.isRemote) {
            return runCatching { localDataSource.enableSetting(setting.value) }
                .onFailure { Logger.d(it, "Failed to enable local setting: ${setting.value}") }
        }

        if (!isUserConnected()) {
            return Result.failure(IllegalStateException("User must be connected to enable remote setting"))
        }

        // The refetch is awaited before returning, but the caller receives the update's result,
        // not the fetch's.
        return remoteDataSource.updateSetting(setting, settingOption)
            .also { result -> if (result.isSuccess) fetchSettings() }
            .onFailure { Logger.d(it, "Failed to enable remote setting: ${setting.value}") }
    }

    // Without any loaded remote settings, a remote setting counts as enabled only if loading them failed
    override fun isSettingEnabled(setting: SettingsTypeEnum): Boolean =
        if (setting.isRemote) {
            // Example: cached keys A and B give true for B and false for C; a null or empty list
            // falls back to settingsLoadFailed.
            settingsState.value.settings.takeUnless { it.isNullOrEmpty() }
                ?.let { settings -> settings.firstOrNull { it.key == setting.value } != null }
                ?: settingsLoadFailed
        } else {
            localDataSource.isSettingEnabled(setting.value)
        }

    override suspend fun fetchSettings(): Result<Unit> {
        // Returns success without touching the cache, so any previously loaded model stays in
        // place.
        if (!isUserConnected()) {
            return Result.success(Unit)
        }
        return remoteDataSource.fetchSettings()
            .onSuccess {
                settingsLoadFailed = false
                // Publishing the new model makes the hunting game flow re-read its value.
                settingsState.value = it
            }
            .onFailure {
                Logger.d(it, "Error when getting settings configuration")
                settingsLoadFailed = true
            }
            .map { }
    }

    override fun getHuntingGameSettings(): Flow<HuntingGameSettingValue?> =
        huntingGameFlow

    override fun getSettingValue(setting: SettingsTypeEnum): Any? {
        // Local settings and disconnected users always read null, even when a model is cached.
        if (!setting.isRemote || !isUserConnected()) return null

        // The first matching key wins; when no entry matches, both handled types still return an
        // object with null fields.
        val model = settingsState.value.settings?.firstOrNull { it.key == setting.value }
        return when (setting) {
            SettingsTypeEnum.LOYALTY_PROGRAM_REWORDS -> {
                val level = model?.value?.currentLevel
                val periodId = model?.value?.periodId
                CustomerLoyaltyProgramInformation(
                    level,
                    periodId
                )
            }

            SettingsTypeEnum.HUNTING_GAME_FOUND -> {
                HuntingGameSettingValue(
                    model?.value?.date,
                    model?.value?.categoryIds
                )
            }

            else -> null
        }
    }

    fun isUserConnected(): Boolean = userConnectionProvider.isConnected()
}
