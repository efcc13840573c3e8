/*
 * Holds one CMS entry parsed from JSON through Gson annotations, and builds a per-client
 * preferences key from client id, uid and update time.
 */
package com.lanlevio.chronodrive.model.api.cms.push_top_basket

import com.google.gson.annotations.SerializedName

data class CmsPushTopBasketContent(
    @SerializedName("accessibilit_")
    val accessibility: String?,
    // Si target_page == "gift", l'entrée concerne le cadeau
    @SerializedName("target_page")
    val targetPage: String?,
    val uid: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
) {
    /**
     * A null uid or updatedAt prints as "null" in the template, so the key becomes "c1_null_null".
     */
    private fun uniqueId(clientId: String): String = "${clientId}_${uid}_$updatedAt"

    fun prefsId(clientId: String): String = "PREF_PUSH_TOP_CART_${uniqueId(clientId)}"

    fun isGift(): Boolean = targetPage == "gift"
}
