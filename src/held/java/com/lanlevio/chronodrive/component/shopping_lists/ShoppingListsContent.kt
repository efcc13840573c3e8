/*
 * Composes the shopping-lists screen for ShoppingListsComponent. It gets its
 * ShoppingListsViewModel from the current ViewModelStoreOwner, builds it through a factory wrapper
 * and publishes the instance back to the host view. Menu clicks on a list open a
 * ShoppingListDialogs sheet on the given FragmentManager. Every other callback is passed straight
 * through to the screen.
 */
package com.lanlevio.chronodrive.component.shopping_lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.ui.list.shopping_list.ShoppingListDialogs
import unnamed.RemoveListBottomSheetListener
import unnamed.ShoppingListsScreen
import unnamed.ShoppingListsViewModel
import unnamed.currentViewModelFactory

internal class ShoppingListsContent(
    private val component: ShoppingListsComponent,
    private val onScroll: (Int, Int, Boolean) -> Unit,
    private val onCreateShoppingListRequested: () -> Unit,
    private val onOpenShoppingListRequested: (String, String, Boolean, Int) -> Unit,
    private val removeListBottomSheetListener: RemoveListBottomSheetListener,
    private val fragmentManager: FragmentManager,
    private val onShoppingListRemovedRequested: (String) -> Unit,
    private val onNoInternetRequested: () -> Unit,
    private val onErrorRequested: () -> Unit,
    private val onLoginRequested: () -> Unit,
    private val onCreateAccountRequested: () -> Unit,
) {
    @Composable
    fun Content() {
        val viewModelFactory = currentViewModelFactory()
        // Keyed on the factory, so the wrapper is rebuilt only when a different factory is in
        // scope, not on every recomposition.
        val factory = remember(viewModelFactory) {
            ShoppingListsViewModelFactory(viewModelFactory)
        }
        // If no owner is in scope, checkNotNull throws IllegalStateException with this message.
        // The initializer runs only when the owner's store has no instance yet, so later
        // compositions get the same view model.
        val viewModel: ShoppingListsViewModel = viewModel(
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
        ) {
            // Inside the initializer, this is the CreationExtras, which the wrapper needs to build
            // a SavedStateHandle.
            factory(this)
        }
        // Runs on every recomposition, reassigning the stored instance; until the first
        // composition, the component's forwarding calls do nothing.
        component.viewModel = viewModel
        ShoppingListsScreen(
            viewModel = viewModel,
            onScroll = onScroll,
            onCreateShoppingListRequested = onCreateShoppingListRequested,
            onOpenShoppingListRequested = onOpenShoppingListRequested,
            onMenuClick = remember(removeListBottomSheetListener, fragmentManager) {
                { id: String, name: String ->
                    showShoppingListDialog(removeListBottomSheetListener, fragmentManager, id, name)
                }
            },
            onShoppingListRemovedRequested = onShoppingListRemovedRequested,
            onNoInternetRequested = onNoInternetRequested,
            onErrorRequested = onErrorRequested,
            onLoginRequested = onLoginRequested,
            onCreateAccountRequested = onCreateAccountRequested,
        )
    }

    private fun showShoppingListDialog(
        listener: RemoveListBottomSheetListener,
        fragmentManager: FragmentManager,
        listId: String,
        listName: String,
    ) {
        // Each menu click creates and shows a new sheet under the companion tag.
        ShoppingListDialogs
            .Companion
            .newInstance(listName, listId, listener)
            .show(fragmentManager, ShoppingListDialogs.Companion.tag)
    }
}
