/*
 * Sends one navigation event for the hunting game landing deeplink through the view model's
 * navigation channel; navigate suspends, so it must run in a coroutine.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductListNavigationEvent
import com.lanlevio.chronodrive.model.deeplink.Deeplink

internal class HuntingGameDeeplinkNavigator(private val viewModel: ProductListViewModel) {
    suspend fun navigate() {
        viewModel.navigationEventChannel.send(
            ProductListNavigationEvent.NavigateToDeeplink(
                Deeplink(
                    DeepLinkDestination.HUNTING_GAME_LANDING,
                )
            )
        )
    }
}
