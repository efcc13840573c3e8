/*
 * Pairs a Google Places place with its address-eligibility result; the eligibility type defaults
 * to WELCOME_SUCCESS when not given.
 */
package com.lanlevio.chronodrive.model.user

import com.google.android.libraries.places.api.model.Place
import com.lanlevio.chronodrive.model.api.lad.address_eligibility.AddressEligibility
import unnamed.AddressEligibilityType

data class PlaceEligibility(
    val place: Place,
    val addressEligibility: AddressEligibility,
    val addressEligibilityType: AddressEligibilityType = AddressEligibilityType.WELCOME_SUCCESS
)
