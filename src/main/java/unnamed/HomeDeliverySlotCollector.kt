/*
 * Casts each emitted value to BookingSlot?, logs it and sets the view model's slot label from its
 * header, passing null when the slot is null.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.homepage.HomepageViewModel
import com.lanlevio.chronodrive.model.api.lad.bookingslot.BookingSlot

class HomeDeliverySlotCollector<T>(private val viewModel: HomepageViewModel) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        val slot = value as BookingSlot?
        Logger.log("Home delivery booking slot has changed to $slot")
        viewModel.setSlotLabel(slot?.slotsHeader())
    }
}
