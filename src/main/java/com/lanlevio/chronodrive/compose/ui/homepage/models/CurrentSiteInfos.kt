/*
 * Holds the current site's display fields as strings, all defaulting to empty except sundayHours,
 * which defaults to null. The companion extension toCurrentSiteInfos builds one from a
 * SiteContent, copying location fields straight across and formatting hours as "start - end".
 */
package com.lanlevio.chronodrive.compose.ui.homepage.models

import com.lanlevio.chronodrive.model.sites.SiteContent

data class CurrentSiteInfos(
    val name: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val address: String = "",
    val zipCode: String = "",
    val city: String = "",
    val weekHours: String = "",
    val sundayHours: String? = null
) {
    companion object {
        fun SiteContent.toCurrentSiteInfos(): CurrentSiteInfos {
            val weekHours = this.openingHours?.firstOrNull()
            // Takes the first openingHours entry whatever its day; a null or empty list gives "".
            // For example, start 08:00 and end 20:00 gives "08:00 - 20:00".
            val weekHoursValue = if (this.openingHours == null || weekHours == null) "" else "${weekHours.start} - ${weekHours.end}"
            return CurrentSiteInfos(
                name = this.name,
                latitude = this.location.geolocation.latitude,
                longitude = this.location.geolocation.longitude,
                address = this.location.address,
                zipCode = this.location.zipCode,
                city = this.location.city,
                weekHours = weekHoursValue,
                sundayHours = this.openingHours?.lastOrNull { it.day == "SUNDAY" }
                    ?.let { hours -> "${hours.start} - ${hours.end}" }
            )
        }
    }
}
