/*
 * Builds the address payload from a Google Places result and its eligibility check, and converts
 * it to the delivery information model. fromPlace reads street number, route, locality, country
 * and postal code from the place's address components, takes coordinates from its location, stamps
 * the current time as the check date, and copies site, eligibility, type and provider from the
 * eligibility result.
 */
package com.lanlevio.chronodrive.model.user

import com.google.android.libraries.places.api.model.Place
import java.util.Date
import unnamed.DateUtils

data class CustomerAddressBody(
    var address: CustomerAddress?,
    var geolocation: CustomerGeolocation?,
    val specificities: String?,
    val lastEligibilityCheckDate: String? = null,
    val siteId: String? = null,
    val isEligible: Boolean?,
    val type: String? = null,
    val provider: String? = null
) {

    /**
     * Every field is copied except specificities, which the result always gets as null.
     */
    fun toCustomerDeliveryInformation(): CustomerDeliveryInformation {
        return CustomerDeliveryInformation(
                address = this.address,
                geolocation = this.geolocation,
                specificities = null,
                lastEligibilityCheckDate = this.lastEligibilityCheckDate,
                siteId = this.siteId,
                isEligible = this.isEligible,
                type = this.type,
                provider = this.provider,
        )
    }

    companion object {

        /**
         * Each part is null when no component carries that type, and addressLine2 is always empty.
         */
        private fun getAddress(place: Place): CustomerAddress {
            val streetNumber = getPlaceParam(place, "street_number")
            val route = getPlaceParam(place, "route")
            val location = getPlaceParam(place, "locality")
            val country = getPlaceParam(place, "country")
            val postalCode = getPlaceParam(place, "postal_code")
            return CustomerAddress(
                city = location,
                addressLine1 = route,
                addressLine2 = "",
                country = country,
                streetNumber = streetNumber,
                zipCode = postalCode
            )
        }

        /**
         * Null when the place has no location; each coordinate is stored in its Double string
         * form.
         */
        private fun getLatLng(place: Place): CustomerGeolocation? {
            return place.location?.let {
                CustomerGeolocation(longitude = it.longitude.toString(), latitude = it.latitude.toString())
            }
        }

        // Name of the first address component having the given type
        private fun getPlaceParam(place: Place, param: String): String? {
            // Null when the place has no components or none lists the type; when several match,
            // the earliest wins.
            return place.addressComponents?.asList()?.firstOrNull { it.types.contains(param) }?.name
        }

        /**
         * The check date uses the pattern yyyy-MM-dd'T'HH:mm:ssXXX, so it ends with an offset such
         * as +02:00. Type and provider are null when the eligibility result carries no
         * eligibility.
         */
        fun fromPlace(placeEligibility: PlaceEligibility) : CustomerAddressBody {
            return CustomerAddressBody(
                address = getAddress(placeEligibility.place),
                geolocation = getLatLng(placeEligibility.place),
                specificities = null,
                lastEligibilityCheckDate = DateUtils.formatWithPattern(Date(), "yyyy-MM-dd'T'HH:mm:ssXXX"),
                siteId = placeEligibility.addressEligibility.siteId(),
                isEligible = placeEligibility.addressEligibility.isEligible(),
                type = placeEligibility.addressEligibility.eligibility?.type,
                provider = placeEligibility.addressEligibility.eligibility?.provider,
            )
        }
    }
}
