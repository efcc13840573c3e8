/*
 * Holds one required geolocation, whose coordinates are strings.
 */
package com.lanlevio.chronodrive.model.api.lad.address_eligibility

data class AddressEligibilityCheckBody (
    val geolocation: Geolocation
)
