package unnamed

import kotlinx.coroutines.flow.StateFlow

/** The delivery mode in force (drive or home delivery), and whether a switch is under way. */
interface DeliveryModeRepository {
    val deliveryModeFlow: StateFlow<DeliveryMode>

    val deliveryMode: DeliveryMode

    val switchingState: StateFlow<Boolean>

    suspend fun setSwitching(isSwitching: Boolean)
}
