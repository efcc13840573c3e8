/*
 * Pairs optional response metadata with an optional slot list, both null by default.
 */
package com.lanlevio.chronodrive.model.api.lad.deliveriesslots

data class DeliveriesSlots(
    val metadata: Metadata? = null,
    val results: List<Slot>? = null,
)
