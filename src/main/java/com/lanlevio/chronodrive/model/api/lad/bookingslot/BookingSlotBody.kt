/*
 * Holds one required slot key string, which can never be null.
 */
package com.lanlevio.chronodrive.model.api.lad.bookingslot

data class BookingSlotBody (
    val slotKey: String
)
