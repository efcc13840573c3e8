package unnamed

import com.lanlevio.chronodrive.compose.component.store.details.models.StoreDetailComponentUiState
import com.lanlevio.chronodrive.model.common.awaitData
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State holder of the store details sheet (StoreDetailComponent): which store it shows and which of its
 * contact forms are open. The main screen opens it on the current store, the store locator on a
 * store of the map.
 */
class StoreSelector(private val scope: CoroutineScope) {

    @Inject
    lateinit var siteRepository: SiteRepository

    @Inject
    lateinit var siteContactRepository: SiteContactRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    private val state = MutableStateFlow<StoreDetailComponentUiState>(StoreDetailComponentUiState.Hidden)

    private var loadJob: Job? = null

    init {
        AppInjector.getComponent().inject(this)
    }

    fun uiState(): StateFlow<StoreDetailComponentUiState> = state

    val uiState: StateFlow<StoreDetailComponentUiState> get() = state

    fun stateFlow(): StateFlow<StoreDetailComponentUiState> = state

    /** The current store, with its change-store button. */
    fun select(storeId: String) = show(storeId, isChangeStoreButtonVisible = true)

    /** Another store, to be chosen or asked to tell when it opens. */
    fun openContact(storeId: String, popInUiState: Boolean) = show(storeId, isChangeStoreButtonVisible = !popInUiState)

    private fun show(storeId: String, isChangeStoreButtonVisible: Boolean) {
        loadJob?.cancel()
        state.value = StoreDetailComponentUiState.Loading
        loadJob = scope.launch {
            val store = siteRepository.loadSite(storeId, false).awaitData()
            ensureActive()
            state.value = if (store == null) {
                Logger.warn("Store $storeId not found")
                StoreDetailComponentUiState.Hidden
            } else {
                StoreDetailComponentUiState.Content(
                    store = store,
                    isChangeStoreButtonVisible = isChangeStoreButtonVisible,
                    isTemporaryMessageActivated = !settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED),
                )
            }
        }
    }

    fun closeSheet() {
        loadJob?.cancel()
        state.value = StoreDetailComponentUiState.Hidden
    }

    fun close() = closeSheet()

    fun contactStore() = updateContent { it.copy(shouldShowContactForm = true) }

    fun dismiss() = updateContent { it.copy(shouldShowContactForm = false) }

    fun secondaryAction() = updateContent { it.copy(shouldShowOpeningContactPopin = true) }

    fun hideContactPopin() = updateContent { it.copy(shouldShowOpeningContactPopin = false) }

    /** Asks the store to write to [email] when it opens; the popin closes either way. */
    fun submitContact(siteId: String, email: String) {
        hideContactPopin()
        scope.launch {
            runCatching { siteContactRepository.sendContactEmail(siteId, email) }
                .onFailure { Logger.error(it, "Unable to register $email for store $siteId") }
        }
    }

    private fun updateContent(change: (StoreDetailComponentUiState.Content) -> StoreDetailComponentUiState.Content) {
        state.update { current -> if (current is StoreDetailComponentUiState.Content) change(current) else current }
    }
}
