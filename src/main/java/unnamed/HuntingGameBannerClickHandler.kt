/*
 * Handles a click on the hunting game banner using the current title as the category. If that
 * category is already hunted, it either shows the consent popin or navigates to the game landing
 * page. Otherwise it hunts the banner, reports any failure as an error and, on success, tracks an
 * ad click and shows the popin if consent is still missing. Without a current title, only a
 * generic error is shown.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductBannerEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductListNavigationEvent
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import java.io.IOException
import kotlinx.coroutines.launch

internal class HuntingGameBannerClickHandler(
    private val event: ProductBannerEvent.OnHuntingGameBannerClicked,
    private val viewModel: ProductListViewModel,
) {
    suspend fun handle() {
        val pushList = event.pushList
        val isTablet = event.isTablet
        val contentValue = viewModel.currentTitle ?: run {
            viewModel.errorHandler().showGenericError()
            return
        }
        val isValidPushedList = viewModel.huntingGameManager.isCategoryHunted(contentValue)
        Logger.debug("handleHuntingGameBannerInteractionEvent $isValidPushedList")
        if (isValidPushedList) {
            val gameState = viewModel.huntingGameManager.getGameState().value
            if (!gameState.hasConsent) {
                viewModel.huntingGameUiState().setShouldShowHuntingGamePopin(true)
            } else {
                // Navigation runs in its own coroutine on the view model scope, so handle returns
                // without waiting for the event to be sent.
                viewModel.viewModelScope.launch {
                    HuntingGameDeeplinkNavigator(viewModel).navigate()
                }
            }
        } else {
            viewModel.setPendingUpdate(true)
            Logger.debug("huntBannerInCategory $contentValue")
            val result = viewModel.huntingGameManager.huntBannerInCategory(contentValue)
            result.exceptionOrNull()?.let {
                // Network failures get the internet failure message; any other failure gets the
                // generic error.
                if (it is IOException) {
                    viewModel.errorHandler().showError(R.string.yb_internet_failure_error)
                } else {
                    viewModel.errorHandler().showGenericError()
                }
            }
            if (result.isSuccess) {
                viewModel.trackingManager.trackAdImpression(
                    "publisher.click",
                    viewModel.currentTitle ?: "",
                    pushList.url(isTablet),
                    viewModel.categoryTitle,
                    viewModel.searchTitle,
                    "push_list",
                    "internal",
                    minOf(viewModel.huntingGameManager.getGameState().value.huntedGhostCount, 5),
                )
                // The game state is read again after the hunt rather than reused from before it.
                if (!viewModel.huntingGameManager.getGameState().value.hasConsent) {
                    viewModel.huntingGameUiState().setShouldShowHuntingGamePopin(true)
                }
            }
        }
    }
}
