package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.compose.ui.withoutkiosk.models.WithoutKioskLaunchOrderUiState
import com.lanlevio.chronodrive.compose.ui.withoutkiosk.models.WithoutKioskScreenUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Collecting ready orders without the kiosk at a site (route without_kiosk?dock_id&site_id): with
 * the dock given by the route the site's kioskless orders are launched there at once; without it
 * the screen offers the site's docks and orders to choose. A launched order shows its dock.
 */
class WithoutKioskViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val orderManager: OrderManager,
    private val siteRepository: SiteRepository,
    private val trackingManager: AnalyticsTracker,
    settingsRepository: SettingsRepository,
) : BaseViewModel() {

    private val screenState = MutableStateFlow<WithoutKioskScreenUiState>(WithoutKioskScreenUiState.Loading)
    private val launchOrderState = MutableStateFlow<WithoutKioskLaunchOrderUiState>(WithoutKioskLaunchOrderUiState.Waiting)
    private val errorToastManager = ToastManager(settingsRepository)

    /** The screen state, the launch state and the toast, in this order. */
    private val states: StateFlow<List<Any>> = StateFlowBuilder()
        .withStateFlow(screenState)
        .withStateFlow(launchOrderState)
        .withEventHandler(errorToastManager)
        .getStateFlow()

    private val siteId: String = savedStateHandle.get<String>("site_id").orEmpty()

    override fun injectComponent(applicationComponent: ApplicationComponent) = Unit

    init {
        load(savedStateHandle.get<String>("dock_id").orEmpty())
    }

    fun uiStates(): StateFlow<List<Any>> = states

    fun trackingManager(): AnalyticsTracker = trackingManager

    fun errorToastManager(): ToastManager = errorToastManager

    private fun load(dockId: String) {
        viewModelScope.launch {
            val orders = runCatching { orderManager.getKiosklessOrders(siteId) }.getOrNull()
            if (orders.isNullOrEmpty()) {
                screenState.value = WithoutKioskScreenUiState.Error
                return@launch
            }
            if (dockId.isNotEmpty()) {
                launchOrder(dockId, orders.mapNotNull { it.id })
            } else {
                val docks = siteRepository.observeSite(siteId).first()?.kiosklessMode?.docks.orEmpty().map { it.id }
                screenState.value = WithoutKioskScreenUiState.WithoutDock(docks, orders)
            }
        }
    }

    /** Launches [orders] at [dockId]; the screen then shows the dock, or the launch error. */
    fun launchOrder(dockId: String, orders: List<String>) {
        launchOrderState.value = WithoutKioskLaunchOrderUiState.Loading
        viewModelScope.launch {
            runCatching { orderManager.launchOrders(dockId, orders, siteId, DeliveryMode.DRIVE) }
                .onSuccess {
                    launchOrderState.value = WithoutKioskLaunchOrderUiState.Waiting
                    screenState.value = WithoutKioskScreenUiState.WithDock(dockId)
                }
                .onFailure {
                    launchOrderState.value = WithoutKioskLaunchOrderUiState.Error((it as? ApiException)?.message)
                }
        }
    }
}
