/*
 * Holds shopping list screen state: busy, error and offline flags, the lists, a scroll-to-top
 * request, the name of a removed list, and a header offset of 170 dp by default.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingListContent

data class ShoppingListUiState(
    val isBusy: Boolean = false,
    val isError: Boolean = false,
    val isNoInternet: Boolean = false,
    val shoppingListList: List<ShoppingListContent> = emptyList(),
    val isScrollToTopRequested: Boolean = false,
    val successfullyRemovedListName: String? = null,
    val isShoppingListEmpty: Boolean = false,
    val isDiscoveryMode: Boolean = false,
    val headerOffset: Dp = Dp(170f),
)
