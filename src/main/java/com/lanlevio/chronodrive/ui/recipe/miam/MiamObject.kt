/*
 * Gson-mapped item, read from the "id" and "quantity" keys, that updateBasketFromMiam parses.
 */
package com.lanlevio.chronodrive.ui.recipe.miam

import com.google.gson.annotations.SerializedName

data class MiamObject(
    @SerializedName("id") val id: String?,
    @SerializedName("quantity") val quantity: Int?
)
