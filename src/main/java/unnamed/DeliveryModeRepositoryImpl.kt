/*
 * Derives the current delivery mode from three sources: connection status, the customer state and
 * the mode in the site store. It exposes the result as a state flow that starts eagerly in the
 * external scope, with DRIVE as the initial value. A separate switching flag lives in its own flow
 * and is set through setSwitching.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class DeliveryModeRepositoryImpl(
    userConnectionProvider: UserConnectionProvider,
    customerRepository: CustomerRepository,
    userDiscoverySiteRepository: CustomerSiteStore,
    externalScope: CoroutineScope,
) : DeliveryModeRepository {
    override val deliveryModeFlow: StateFlow<DeliveryMode> =
        combine(
            userConnectionProvider.isUserConnectedFlow(),
            customerRepository.customerState,
            userDiscoverySiteRepository.getModeFlow(),
        ) { connected, customer, deliveryMode ->
            // While signed in, the customer's own mode takes precedence
            when (connected) {
                // A connected user whose customer is null, or whose customer returns no mode,
                // falls back to DRIVE.
                true -> customer?.deliveryMode() ?: DeliveryMode.DRIVE
                else -> deliveryMode
            }
        }.onEach {
            // This logs every combined emission, including repeats that stateIn will not publish
            // again.
            Logger.log("Delivery mode changed to: $it")
        }.stateIn(externalScope, SharingStarted.Eagerly, DeliveryMode.DRIVE)

    /**
     * This reads the latest value synchronously; combine emits only after all three sources have
     * emitted, so until then it is DRIVE.
     */
    override val deliveryMode: DeliveryMode
        get() = deliveryModeFlow.value

    /**
     * setSwitching changes only switchingState; deliveryModeFlow does not depend on it.
     */
    private val switching: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val switchingState: StateFlow<Boolean> = switching.asStateFlow()

    override suspend fun setSwitching(isSwitching: Boolean) {
        switching.value = isSwitching
    }
}
