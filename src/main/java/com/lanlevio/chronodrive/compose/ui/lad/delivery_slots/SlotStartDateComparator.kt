/*
 * Orders slots by comparing their start date strings lexicographically; it sorts one day's slots.
 */
package com.lanlevio.chronodrive.compose.ui.lad.delivery_slots

import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Slot

class SlotStartDateComparator : Comparator<Slot> {
    override fun compare(p1: Slot, p2: Slot): Int = compareValues(p1.startDate, p2.startDate)
}
