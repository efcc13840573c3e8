/*
 * Gson fills this response, mapping the result_code and result_type keys onto camel-case
 * properties, with body held as a string.
 */
package com.lanlevio.chronodrive.model.api.melvarel

import com.google.gson.annotations.SerializedName

data class MelvarelResponse(
        @SerializedName("result_code")
        val resultCode: String,
        @SerializedName("result_type")
        val resultType: String,
        val body: String
)
