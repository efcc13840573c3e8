/*
 * Reads four campaign values from OkHttp headers through fixHeaderEncoding and tells whether any
 * campaign data came back.
 */
package com.lanlevio.chronodrive.model.tracking.prediggo

import okhttp3.Headers
import unnamed.fixHeaderEncoding

data class PrediggoHeaders(
    val tgCampaignName: String? = null,
    val tgCampaignLabel: String? = null,
    val laCampaignName: String? = null,
    val laCampaignLabel: String? = null
) {

    /**
     * True only when all four are non-null. A makeFromHeaders instance is all null or all
     * non-null, so one header present makes this true.
     */
    fun hasValues(): Boolean = tgCampaignName != null && tgCampaignLabel != null && laCampaignName != null && laCampaignLabel != null

    companion object {
        fun makeFromHeaders(headers: Headers): PrediggoHeaders {
            val tgCampaignName = headers.fixHeaderEncoding("X-Prediggo-TG_CampaignName")
            val tgCampaignLabel = headers.fixHeaderEncoding("X-Prediggo-TG_CampaignLabel")
            val laCampaignName = headers.fixHeaderEncoding("X-Prediggo-LA_CampaignName")
            val laCampaignLabel = headers.fixHeaderEncoding("X-Prediggo-LA_CampaignLabel")

            // If any header is found, the missing ones become empty strings. For example, only
            // TG_CampaignName present gives that name plus three empty strings.
            return when {
                tgCampaignName == null
                        && tgCampaignLabel == null
                        && laCampaignName == null
                        && laCampaignLabel == null -> PrediggoHeaders(null, null, null, null)

                else -> PrediggoHeaders(
                    tgCampaignName.orEmpty(),
                    tgCampaignLabel.orEmpty(),
                    laCampaignName.orEmpty(),
                    laCampaignLabel.orEmpty()
                )
            }
        }
    }
}
