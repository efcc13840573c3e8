/*
 * Shows delivery days as a horizontal row of cells and highlights the one whose localDate matches
 * the selected day. Taps are reported through onDaySelectedChanged, and the selection itself is
 * held by the caller.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.lanlevio.chronodrive.model.lad.slot.SlotDay

@Composable
fun DeliverySlotsDayList(
    modifier: Modifier = Modifier,
    dayList: List<SlotDay>,
    day: SlotDay?,
    onDaySelectedChanged: (SlotDay) -> Unit
) {
    val listState = rememberLazyListState()

    // Scroll to selected day when it changes
    LaunchedEffect(day) {
        // Runs again only when day changes, and a null day causes no scroll.
        day?.let { selectedDay ->
            val index = dayList.indexOfFirst { it.localDate == selectedDay.localDate }
            // Both -1 (no match) and 0 are skipped; for example, a match at index 3 brings item 3
            // to the start of the row.
            if (index > 0) {
                listState.scrollToItem(index)
            }
        }
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = dimensionResource(id = 2131166170)),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(
            items = dayList
        ) { item ->
            val selected = day?.localDate == item.localDate
            DeliverySlotsDayCell(
                day = item.day,
                date = item.date,
                selected = selected,
                onDaySelectedChanged = { onDaySelectedChanged(item) },
                enabled = item.isAvailable
            )
        }
    }
}
