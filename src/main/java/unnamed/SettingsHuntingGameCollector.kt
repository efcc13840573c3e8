/*
 * On every upstream settings emission, asks the repository for the hunting game value and forwards
 * it downstream. The emitted model's content itself is never read.
 */
package unnamed

import com.lanlevio.chronodrive.datasources.settings.remote.models.ChronodriveSettingsModel
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameSettingValue
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsHuntingGameCollector(
    private val downstream: FlowCollector<HuntingGameSettingValue?>,
    private val repository: SettingsRepositoryImpl,
) : FlowCollector<ChronodriveSettingsModel> {

    override suspend fun emit(value: ChronodriveSettingsModel) {
        val setting = repository.getSettingValue(SettingsTypeEnum.HUNTING_GAME_FOUND)
                // The safe cast turns any other returned type, or null, into a null emission.
                as? HuntingGameSettingValue
        downstream.emit(setting)
    }
}
