/*
 * Shows a column of delivery slots and slides in a second, incoming column whenever the day
 * changes. Both columns sit side by side in one ConstraintLayout. A single remembered offset
 * shifts the whole layout, so the current list slides out while the next one slides in. When the
 * slide ends, updateSlotList is called and the offset snaps back to zero. Taps on either list
 * report the slot unless it is marked unavailable.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Metadata
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Slot
import com.lanlevio.chronodrive.model.lad.slot.SlotDay

@Composable
fun DeliverySlotsAnimatedList(
    modifier: Modifier = Modifier,
    slotList: List<Slot>,
    selectedSlot: Slot?,
    metadata: Metadata?,
    onSlotSelectionRequested: (Slot) -> Unit,
    updateSlotList: () -> Unit,
    nextSlotList: List<Slot>,
    scroll: ScrollDirection,
    day: SlotDay?
) {

    // The offset is in dp, is kept across recompositions and moves both columns together. For
    // example, with a maxWidth of 360dp, a right scroll drives it from 0 to -360 over 800 ms.
    val animationOffset: Animatable<Float, AnimationVector1D> = remember { Animatable(0f) }

    BoxWithConstraints {
        // Slide by the available width, then swap in the new list and reset the offset
        LaunchedEffect(day) {
            // If scroll is neither direction, no slide runs, and the list update and the reset
            // happen at once.
            if (scroll == ScrollDirection.SCROLL_TO_RIGHT) {
                animationOffset.animateTo(-maxWidth.value, animationSpec = tween(durationMillis = 800))
            }
            if (scroll == ScrollDirection.SCROLL_TO_LEFT) {
                animationOffset.animateTo(maxWidth.value, animationSpec = tween(durationMillis = 800))
            }
            // animateTo suspends until the slide ends, so this runs afterwards. A new day key
            // cancels and restarts the effect, which skips this step for the interrupted slide.
            updateSlotList()
            animationOffset.snapTo(0f)
        }
    }

    ConstraintLayout(
        modifier = modifier.offset(x = animationOffset.value.dp, y = 0.dp)
    ) {
        // Two references let the next list be anchored to the current list's edge instead of to
        // the parent.
        val (currentSlots, nextSlots) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(currentSlots) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
        ) {
            for (slot in slotList) {
                // A slot is drawn as selected when its start and end dates both equal those of
                // selectedSlot.
                DeliverySlotItem(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(2131166170))
                        .clickableAction {
                            // Unavailable slots are still shown but ignore taps.
                            if (!slot.isUnavailable) {
                                onSlotSelectionRequested(slot)
                            }
                        },
                    selectedSlot?.startDate == slot.startDate && selectedSlot?.endDate == slot.endDate,
                    slot,
                    metadata
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // The next list sits beside the current one, on the side it slides in from
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(nextSlots) {
                    // SCROLL_TO_LEFT moves the content right by maxWidth, so the next list must
                    // sit to the left of the current one. Any other direction places it on the
                    // right, which matches the negative offset used for SCROLL_TO_RIGHT.
                    if (scroll == ScrollDirection.SCROLL_TO_LEFT) {
                        end.linkTo(currentSlots.start)
                        top.linkTo(parent.top)
                    } else {
                        start.linkTo(currentSlots.end)
                        top.linkTo(parent.top)
                    }
                }
        ) {
            for (slot in nextSlotList) {
                DeliverySlotItem(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(2131166170))
                        .clickableAction {
                            if (!slot.isUnavailable) {
                                onSlotSelectionRequested(slot)
                            }
                        },
                    selectedSlot?.startDate == slot.startDate && selectedSlot?.endDate == slot.endDate,
                    slot,
                    metadata
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

}
