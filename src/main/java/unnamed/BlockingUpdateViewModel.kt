/*
 * Backs the blocking-update popin. It combines the barcode bitmap flow with the customer state
 * into one BlockingUpdateState, exposed read-only as uiState. It also reports the popin's display
 * and its update click to analytics. Injection must happen in init before anything reads the
 * lateinit fields.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BlockingUpdateViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    @Inject
    lateinit var trackingManager: AnalyticsTracker
    @Inject
    lateinit var customerRepository: CustomerRepository
    @Inject
    lateinit var barcodeManager: UserBarcodeManager

    private val mutableState = MutableStateFlow(BlockingUpdateState())
    val uiState = mutableState.asStateFlow()

    init {
        // Runs before the fields below are read, because reading an unset lateinit field throws.
        injectApplicationComponent()
        viewModelScope.launch {
            // combine emits only after both flows have produced a value. After that, a change in
            // either one rebuilds the state.
            combine(
                barcodeManager.getBitmapFlow(),
                customerRepository.customerState
            ) { bitmap, customer ->
                BlockingUpdateState(customer?.fullName() ?: "", customer?.id ?: "", bitmap)
            }.collect {
                mutableState.value = it
            }
        }
        // Sent once per ViewModel instance, when it is created.
        trackingManager.trackPopinDisplayed(PopinPanelType.BLOCKING_UPDATE_POPIN)
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) = applicationComponent.inject(this)

    fun trackUpdateClick() {
        trackingManager.trackPopinCta(PopinPanelType.BLOCKING_UPDATE_POPIN, "mettre a jour")
    }
}
