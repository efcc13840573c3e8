/*
 * Holds a customer's delivery address, coordinates and eligibility, and formats the address as
 * text. firstLine joins street number and addressLine1, secondLine joins zip code and city, and
 * addressSingleLine joins the two, adding a space only after a non-empty first part.
 * toCustomerAddressBody converts back to the payload model.
 */
package com.lanlevio.chronodrive.model.user

import unnamed.StringUtils

data class CustomerDeliveryInformation(
    var address: CustomerAddress?,
    var geolocation: CustomerGeolocation?,
    val specificities: String?,
    val lastEligibilityCheckDate: String?,
    val siteId: String?,
    val isEligible: Boolean?,
    val type: String? = null,
    val provider: String? = null
) {
    fun addressSingleLine() : String {
        return StringBuilder().also { sb ->
            sb.append(firstLine())

            //-- ajoute un espace uniquement si la première ligne n'est pas vide
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(secondLine())
        }.toString()
    }

    /**
     * Number "12" and line "Rue X" give "12 Rue X"; a present number with a null line leaves a
     * trailing space.
     */
    fun firstLine()= StringBuilder().also { sb ->
        sb.append(address?.streetNumber ?: "")
        if (sb.isNotEmpty()) sb.append(" ")
        sb.append(address?.addressLine1 ?: "")
    }.toString()

    fun secondLine()= StringBuilder().also { sb ->
        sb.append(address?.zipCode ?: "")
        if (sb.isNotEmpty()) sb.append(" ")
        sb.append(address?.city ?: "")
    }.toString()

    fun isEligibleToHomeDelivery(): Boolean {
          // A null flag counts as not eligible, and so does a blank address even when the flag is
          // true.
          return (isEligible == true) && StringUtils.isNotBlank(addressSingleLine())
    }

    fun latitude() : String? {
        return geolocation?.latitude
    }

    fun longitude() : String? {
        return geolocation?.longitude
    }

    /**
     * specificities is not carried over and comes back as null.
     */
    fun toCustomerAddressBody(): CustomerAddressBody {
        return CustomerAddressBody(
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
}
