/*
 * Contract for home-delivery slots: looking slots up by coordinates, booking one by key, and
 * exposing the booked slot as a state flow, with an event flow and refresh requests alongside.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.lad.bookingslot.BookingSlot
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.DeliveriesSlots
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The home-delivery slots offered at an address, and the customer's booked slot. */
interface HomeDeliverySlotRepository {
    val bookingSlotFlow: StateFlow<BookingSlot?>

    val eventFlow: Flow<AppEvent>

    fun consumePollRequest(): Boolean

    /**
     * Latitude and longitude are strings, and either may be null.
     */
    suspend fun getDeliveriesSlots(latitude: String?, longitude: String?): Result<DeliveriesSlots>

    suspend fun bookSlot(slotKey: String): Result<BookingSlot>

    fun requestRefresh()

    suspend fun refreshSlot()

    suspend fun deleteSlot()
}
