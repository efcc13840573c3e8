/*
 * Draws the shopping lists from a ShoppingListsViewModel built with the app's view-model factory,
 * collecting its state only while the lifecycle is at least started. The view model reloads on
 * every resume. A visitor, or a customer without lists, gets the empty view and the function
 * returns early. Otherwise it shows a pull-to-refresh list with a create button first and one
 * clickable row per list. The spinner follows the view model's busy flag, but a pull is handed to
 * the caller's onRefresh, not to the view model.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.component.shopping_lists.ShoppingListsViewModelFactory
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingListContent

/**
 * The customer's shopping lists under the favourites header: a create-list button and one row per
 * list (its name and number of products); pulling down asks [onRefresh]. A visitor without an
 * account, or a customer without lists, sees the empty view with its account or create buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShoppingListsContent(
    lazyListState: LazyListState,
    topPadding: Dp,
    onCreateShoppingListClick: () -> Unit,
    onShoppingListClick: (ShoppingListContent) -> Unit,
    onShoppingListCreated: (String) -> Unit,
    onShoppingListsDisplayed: () -> Unit,
    onToastDismissRequested: () -> Unit,
    onLoginClick: () -> Unit,
    onCreateAccountClick: () -> Unit,
    onRefresh: () -> Unit,
) {
    val viewModelFactory = currentViewModelFactory()
    // viewModel keeps one instance per owner, so the initializer only runs the first time and
    // later recompositions reuse the same view model.
    val viewModel: ShoppingListsViewModel = viewModel(initializer = ShoppingListsViewModelFactory(viewModelFactory))
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Loaded each time the screen shows again, e.g. back from the list creation (which reloads them).
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refresh() }

    // isDiscoveryMode is passed on so the empty view can tell a visitor apart from a customer who
    // simply has no lists.
    if (uiState.isDiscoveryMode || uiState.isShoppingListEmpty) {
        ShoppingListsEmptyView(
            Modifier
                .fillMaxSize()
                .padding(top = topPadding)
                .verticalScroll(rememberScrollState()),
            uiState.isDiscoveryMode,
            onLoginClick,
            onCreateAccountClick,
            onCreateShoppingListClick,
        )
        // Returning here skips the LaunchedEffect below, so onShoppingListsDisplayed is not called
        // while the empty view shows.
        return
    }
    // Keyed on the list, so the effect runs again each time a list that is not equal to the
    // previous one arrives, and it does nothing for an empty one.
    LaunchedEffect(uiState.shoppingListList) {
        if (uiState.shoppingListList.isNotEmpty()) onShoppingListsDisplayed()
    }
    // isBusy drives the indicator, so it also shows during the view model's own reloads (on resume
    // or after a change event), not only after a pull.
    PullToRefreshBox(isRefreshing = uiState.isBusy, onRefresh = onRefresh, modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            state = lazyListState,
            contentPadding = PaddingValues(top = topPadding),
            modifier = Modifier.fillMaxSize(),
        ) {
            item {
                Button(
                    text = stringResource(R.string.shopping_lists_empty_create),
                    onClick = onCreateShoppingListClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                )
            }
            // Stable keys keep each row's state with its own list when lists are added or removed;
            // a list without id is keyed by its hash code instead.
            items(uiState.shoppingListList, key = { it.id ?: it.hashCode().toString() }) { shoppingList ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onShoppingListClick(shoppingList) }
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                ) {
                    AppText(text = shoppingList.name.orEmpty(), style = heading4)
                    // nbItems is both the plural selector and the format argument, e.g. 1 picks
                    // the singular form and prints 1.
                    AppText(
                        text = pluralStringResource(R.plurals.product_list_count, shoppingList.nbItems, shoppingList.nbItems),
                        style = bodySmall,
                    )
                }
                // A 1 dp divider follows every row, the last one included.
                HorizontalDivider(thickness = 1.dp, color = ThemeColors.dividerColor())
            }
        }
    }
}
