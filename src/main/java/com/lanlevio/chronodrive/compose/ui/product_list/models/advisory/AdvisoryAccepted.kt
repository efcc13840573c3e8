/*
 * Lists the accepted advisories in priority order, each matched by feature code, the returnable
 * flag or an event picture.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.advisory

enum class AdvisoryAccepted(val featureCode: String?, val isDeposit: Boolean, val isEvent: Boolean) {
    SAME_DAY_CONSUMPTION("647", false, false),
    FRESHNESS("628", false, false),
    DEPOSIT(null, true, false),
    EVENT(null, false, true)
}
