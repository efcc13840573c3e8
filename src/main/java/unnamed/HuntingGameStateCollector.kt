/*
 * Refreshes the hunting game infos inside the product list UI state whenever a new game state is
 * emitted, and leaves every non-content state untouched.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListUiState.Companion.isContent
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameStateUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class HuntingGameStateCollector(
    private val viewModel: ProductListViewModel,
) : FlowCollector<HuntingGameStateUiModel> {
    override suspend fun emit(value: HuntingGameStateUiModel) {
        handleGameState(value)
    }

    private suspend fun handleGameState(gameState: HuntingGameStateUiModel) {
        Logger.debug("New game state received: $gameState")
        // update may run this lambda more than once if the state changes concurrently.
        viewModel.uiState.update { currentState ->
            if (currentState.isContent()) {
                Logger.debug("Updating hunting game infos")
                (currentState as ProductListUiState.Content).copy(huntingGameInfos = viewModel.huntingGameState)
            } else {
                currentState
            }
        }
    }
}
