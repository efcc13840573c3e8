/*
 * Stores drive and home-delivery site ids and selects the one matching a delivery mode and address
 * choice.
 */
package com.lanlevio.chronodrive.model.user

import unnamed.DeliveryMode
import unnamed.SiteChoice

data class CustomerSite(
        var driveSiteId: String = "",
        var deliverySiteId: String = ""
    ) {
    fun getCurrentSiteId(deliveryMode: DeliveryMode): String {
        // Only HOME_DELIVERY uses deliverySiteId; any other mode gets driveSiteId.
        return if (deliveryMode == DeliveryMode.HOME_DELIVERY) {
            deliverySiteId
        } else {
            driveSiteId
        }
    }

    fun getSiteIdForChoice(
            deliveryMode: DeliveryMode,
            isEligibleToHomeDelivery: Boolean,
            addressChoice: SiteChoice
    ): String {
        // Ineligible account addresses get driveSiteId even under HOME_DELIVERY.
        return if (addressChoice == SiteChoice.ACCOUNT &&
            !isEligibleToHomeDelivery) {
            driveSiteId
        } else {
            getCurrentSiteId(deliveryMode)
        }
    }
}
