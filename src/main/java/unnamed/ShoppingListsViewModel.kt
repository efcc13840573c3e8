/*
 * Holds the lists screen's state in a MutableStateFlow exposed read-only, starting in discovery
 * mode when no user is connected. refresh checks the connection again on each call. A visitor gets
 * an empty list at once; a customer gets a busy state, then either the loaded lists or an error
 * flag. A subscription to the manager's update events calls refresh for each event, and onCleared
 * disposes it.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The customer's shopping lists, for the shopping-lists content: loaded each time the content
 * resumes and each time the lists manager reports a change ([ShoppingListManager.notifyChanged]).
 */
class ShoppingListsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val shoppingListManager: ShoppingListManager,
    private val userConnectionProvider: UserConnectionProvider,
) : BaseViewModel() {

    private val state = MutableStateFlow(ShoppingListUiState(isDiscoveryMode = !userConnectionProvider.isConnected()))
    val uiState: StateFlow<ShoppingListUiState> = state

    /**
     * The subscription starts at construction, and its callback runs on whichever thread emits the
     * event.
     */
    private val updates: Disposable = shoppingListManager.updates.subscribe { refresh() }

    override fun injectComponent(applicationComponent: ApplicationComponent) {}

    /** Loads the lists again; a visitor without an account has none. */
    fun refresh() {
        val isDiscoveryMode = !userConnectionProvider.isConnected()
        if (isDiscoveryMode) {
            state.update { it.copy(isBusy = false, isDiscoveryMode = true, shoppingListList = emptyList()) }
            return
        }
        state.update { it.copy(isBusy = true, isDiscoveryMode = false) }
        viewModelScope.launch {
            shoppingListManager.loadShoppingListsAsync()
                .onSuccess { shoppingList ->
                    val lists = shoppingList.content.orEmpty()
                    state.update {
                        // isShoppingListEmpty follows the loaded content, e.g. a null content
                        // becomes an empty list and sets it to true, which switches the screen to
                        // its empty view.
                        it.copy(isBusy = false, isError = false, shoppingListList = lists, isShoppingListEmpty = lists.isEmpty())
                    }
                }
                .onFailure { state.update { it.copy(isBusy = false, isError = true) } }
        }
    }

    override fun onCleared() {
        updates.dispose()
    }
}
