/*
 * Wraps a single booking slot that may be null.
 */
package com.lanlevio.chronodrive.model.api.lad.bookingslot

data class BookingSlotSubject (
    val bookingSlot: BookingSlot?
)
