/*
 * Creates a shopping list from the name held in UI state and reports the outcome. The UI state
 * lives in one MutableStateFlow and is exposed to observers through shoppingLists.
 * createShoppingList marks the state busy, creates the list, records a tracking event, then calls
 * reloadShoppingLists. After the lists load, reloadShoppingLists shows a success snack and flags
 * the list as created. In both steps a failure goes through toApiResponseError: an IOException
 * shows a network error, while other errors are split by server code. The lateinit dependencies
 * are filled when the init block runs injection, so they must not be read before construction
 * finishes.
 */
package unnamed

import android.content.Context
import com.lanlevio.chronodrive.R
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CreateShoppingListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {
    /**
     * This and the next three lateinit fields are set by applicationComponent.inject(this) during
     * init; reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var shoppingListManager: ShoppingListManager

    @Inject
    lateinit var snackManager: SnackManager

    @Inject
    lateinit var appContext: Context

    /**
     * Every setter below changes this through update with copy, so each change keeps the other
     * fields and concurrent coroutine updates are not lost.
     */
    private val uiState: MutableStateFlow<CreateShoppingListUiState> =
        MutableStateFlow(value = CreateShoppingListUiState())
    val errorSnackbar = ToastManager(settingsRepository)

    /**
     * Observers read this flow, which is built from uiState together with errorSnackbar, rather
     * than uiState itself.
     */
    val shoppingLists = StateFlowBuilder()
        .withStateFlow(uiState)
        .withEventHandler(errorSnackbar)
        .getStateFlow()

    /**
     * Read once at construction; it is true when the disappearance-disabled setting is off, and
     * later changes to that setting do not affect this instance.
     */
    private var accessibilityToastEnabled = !settingsRepository.isSettingEnabled(
        setting = SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED
    )

    init {
        // Runs after the property initializers above, which use only constructor parameters, so no
        // injected field is needed before this point.
        injectApplicationComponent()
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    private fun reloadShoppingLists() {
        viewModelScope.launch {
            runCatching {
                // getOrThrow turns a failed load into an exception, so the success snack and
                // created flag below are reached only when the load succeeds.
                shoppingListManager.loadShoppingListsAsync().getOrThrow()
                snackManager.show(
                    snack = Snack(
                        snackEnum = SnackType.SUCCESS,
                        message = appContext.getString(
                            R.string.C360_shopping_list_popin_create_shopping_list_success,
                            uiState.value.shoppingListName
                        ),
                        isTemporaryMessageEnabled = accessibilityToastEnabled
                    )
                )
                setShoppingListCreated(newIsShoppingListCreated = true)
            }
                .onFailure { throwable ->
                    toApiResponseError(throwable).let { error ->
                        when (error.exception) {
                            is java.io.IOException -> {
                                errorSnackbar.showError(
                                    message = appContext.getString(R.string.ONLINE_generic_network_error)
                                )

                                // Clears busy after a network error so the user can retry;
                                // isShoppingListCreated stays unchanged.
                                setBusy(newIsBusy = false)
                            }

                            else -> {
                                // Any other reload failure still marks the list as created,
                                // because the creation call itself has already succeeded.
                                setShoppingListCreated(newIsShoppingListCreated = true)
                            }
                        }
                    }
                }
        }
    }

    fun createShoppingList() {
        // Set before launching so the UI shows busy at once, before the network call starts.
        setBusy(newIsBusy = true)

        viewModelScope.launch {
            runCatching {
                shoppingListManager.createShoppingList(
                    shoppingListName = uiState.value.shoppingListName
                )
                trackingManager.trackProductSelectedList()
                // reloadShoppingLists launches its own coroutine, so its failures go to its own
                // onFailure and not to the handler below.
                reloadShoppingLists()
            }.onFailure { throwable ->
                toApiResponseError(throwable).let { error ->
                    when (error.exception) {
                        is java.io.IOException -> {

                            errorSnackbar.showError(
                                message = appContext.getString(R.string.ONLINE_generic_network_error)
                            )

                            setBusy(newIsBusy = false)
                        }

                        else -> {
                            // Server error code: for example, creating a name that already exists
                            // shows the inline error instead of a snackbar.
                            if (error.error == "LIST_ALREADY_EXIST") {
                                // This setter also clears busy, so no separate setBusy call is
                                // needed in this branch.
                                setShoppingListAlreadyExistsError(
                                    newIsShoppingListAlreadyExistsError = true
                                )
                            } else {
                                errorSnackbar.showError(
                                    message = appContext.getString(
                                        R.string.C360_shopping_list_popin_create_shopping_list_failure
                                    )
                                )

                                setBusy(newIsBusy = false)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setBusy(newIsBusy: Boolean) {
        uiState.update { lastValue -> lastValue.copy(isBusy = newIsBusy) }
    }

    fun setShoppingListAlreadyExistsError(newIsShoppingListAlreadyExistsError: Boolean) {
        // Clears busy together with setting the flag, so showing the error also ends the busy
        // state.
        uiState.update { lastValue ->
            lastValue.copy(
                isBusy = false,
                isShoppingListAlreadyExistsError = newIsShoppingListAlreadyExistsError
            )
        }
    }

    fun setShoppingListCreated(newIsShoppingListCreated: Boolean) {
        uiState.update { lastValue ->
            lastValue.copy(
                isShoppingListCreated = newIsShoppingListCreated
            )
        }
    }

    /**
     * Typing a new name clears any already-exists error; for example, after LIST_ALREADY_EXIST,
     * the next edit hides it.
     */
    fun updateShoppingListName(newShoppingListName: String) {
        uiState.update { lastValue ->
            lastValue.copy(
                shoppingListName = newShoppingListName,
                isShoppingListAlreadyExistsError = false
            )
        }
    }
}
