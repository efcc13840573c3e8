/*
 * Popin requests; both payloads are nullable, so a handler must cope with a missing slot date or
 * KaminoDsa.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.events

import com.lanlevio.chronodrive.model.category.kamino.KaminoDsa

sealed class ProductOnDemandPopinEvent {
    data class ShowOnDemandPopin(
        val nextSlotDate: String?
    ) : ProductOnDemandPopinEvent()

    data class ShowKaminoPopin(
        val kaminoDsa: KaminoDsa?
    ) : ProductOnDemandPopinEvent()
}
