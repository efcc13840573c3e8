/*
 * Holds balance figures deserialized from JSON under the serialized names: an overall amount, two
 * amount and deadline pairs, and an amount saved, each defaulting to zero or an empty string.
 */
package com.lanlevio.chronodrive.model.user.ole

import com.google.gson.annotations.SerializedName

class Ole(
    @SerializedName("Solde")
    var pay: Long = 0,

    @SerializedName("Solde1")
    var pay1: Long = 0,

    @SerializedName("Echeance1")
    var deadline1: String = "",

    @SerializedName("Solde2")
    var pay2: Long = 0,

    @SerializedName("Echeance2")
    var deadline2: String = "",

    @SerializedName("Montant_economise")
    var amountSaved: Long = 0
)
