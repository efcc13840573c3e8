/*
 * Returns the first gift entry, or null when entries is null or nothing matches.
 */
package com.lanlevio.chronodrive.model.api.cms.push_top_basket

data class CmsPushTopBasketEntries(
    val entries: List<CmsPushTopBasketContent>?,
) {
    fun gift(): CmsPushTopBasketContent? = entries?.firstOrNull { it.isGift() }
}
