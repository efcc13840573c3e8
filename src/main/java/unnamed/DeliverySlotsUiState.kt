/*
 * Holds the delivery slot screen state; since every field is a val in a data class, each change
 * yields a new instance, for example through copy.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.DeliveriesSlots
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Slot
import com.lanlevio.chronodrive.model.lad.slot.SlotDay

/**
 * With no arguments it starts busy, with empty text and lists, no day, slot or bubble message, and
 * SCROLL_DEFAULT scrolling.
 */
data class DeliverySlotsUiState(
    val isBusy: Boolean = true,
    val address: String = "",
    val selectedDay: SlotDay? = null,
    val bubbleMessageTitle: String? = null,
    val bubbleMessageContent: String? = null,
    val bubbleMessageButtonLabel: String? = null,
    val bubbleMessageButtonRedirect: String? = null,
    val slotSelected: Slot? = null,
    val deliveriesSlots: DeliveriesSlots = DeliveriesSlots(),
    val slotList: List<Slot> = emptyList(),
    val dayList: List<SlotDay> = emptyList(),
    val shouldCloseView: Boolean = false,
    val nextSlotList: List<Slot> = emptyList(),
    val scroll: ScrollDirection = ScrollDirection.SCROLL_DEFAULT,
    val shouldShowDiscoveryAlert: Boolean = false
) {
}
