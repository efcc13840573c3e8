/*
 * Gson fills xApiKey from the JSON key x-api-key; both values may be null.
 */
package com.lanlevio.chronodrive.model.configuration

import com.google.gson.annotations.SerializedName

data class Headers(
    @SerializedName("x-api-key") val xApiKey: String? = null,
    val authorization: String? = null
)
