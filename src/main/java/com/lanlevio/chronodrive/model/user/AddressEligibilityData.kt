/*
 * Holds an address with its eligibility result and type, and converts it to and from a JSON string
 * using Gson.
 */
package com.lanlevio.chronodrive.model.user

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lanlevio.chronodrive.model.api.lad.address_eligibility.AddressEligibility
import unnamed.AddressEligibilityType

/**
 * When no eligibility type is given, WELCOME_KO is used.
 */
data class AddressEligibilityData(
    val address: String,
    val addressEligibility: AddressEligibility,
    val addressEligibilityType: AddressEligibilityType = AddressEligibilityType.WELCOME_KO
) {

    fun toJson(): String {
        // A new Gson instance is created on each call; the nested AddressEligibility is serialised
        // with the other fields.
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object {
        /**
         * Malformed JSON gives null because JsonSyntaxException is caught; a null input also gives
         * null. Other exceptions are not caught.
         */
        fun fromJson(value: String?): AddressEligibilityData? {
            try {
                val gson = Gson()
                return gson.fromJson(value, AddressEligibilityData::class.java)
            } catch (e: JsonSyntaxException) {
                return null
            }
        }
    }
}
