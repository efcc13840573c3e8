/*
 * Adapts a settings model flow into a flow of hunting game values. Each collection collects
 * upstream through a fresh SettingsHuntingGameCollector that forwards to the given collector. The
 * repository is therefore queried once per upstream emission.
 */
package unnamed

import com.lanlevio.chronodrive.datasources.settings.remote.models.ChronodriveSettingsModel
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameSettingValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsHuntingGameFlow(
    private val upstream: Flow<ChronodriveSettingsModel>,
    private val repository: SettingsRepositoryImpl,
) : Flow<HuntingGameSettingValue?> {

    override suspend fun collect(collector: FlowCollector<HuntingGameSettingValue?>) {
        upstream.collect(
            SettingsHuntingGameCollector(
                downstream = collector,
                repository = repository
            )
        )
    }
}
