/*
 * Holds one site's data as a data class and derives display values from it: contact fallbacks, map
 * coordinates, per-weekday opening-hour text and whether home delivery is offered. Instances are
 * built from a SiteContentEntity by createSiteContent, which createSites applies to each list
 * item, or from JSON by fromJson, which reads what toJson writes with Gson. nextSlot is the only
 * var field, so it can be set after construction.
 */
package com.lanlevio.chronodrive.model.sites

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlevio.chronodrive.model.sites.entity.SiteContentEntity
import com.lanlevio.chronodrive.model.sites.site.Contact
import com.lanlevio.chronodrive.model.sites.site.KioskLessMode
import com.lanlevio.chronodrive.model.sites.site.OpeningHour
import com.lanlevio.chronodrive.model.sites.site.SupportedService
import unnamed.Logger
import unnamed.WeekDay
import java.util.Locale

data class SiteContent(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val location: Location = Location(),
    val status: String = "",
    val openingHours: List<OpeningHour>? = emptyList(),
    val publicStartingDate: String? = null,
    val contact: Contact? = Contact(),
    val imageURI: String? = "",
    val supportedServices: List<SupportedService>? = emptyList(),
    val isNew:Boolean? = false,
    var nextSlot: String? = null,
    val kiosklessMode: KioskLessMode? = null,
    val reviews:List<Review>?
) {
    /**
     * Returns an empty string when contact or its email is null.
     */
    fun contactEmail() = contact?.email ?: ""

    fun contactPhone() = contact?.customerServicePhone ?: ""

    /**
     * Exact, case-sensitive match on the status text.
     */
    fun isOpeningSoon() = status == "OPENING_SOON"

    // Blank coordinates fall back to 0.0
    fun latLng() = LatLng(
        location.geolocation.latitude.takeUnless { it.isBlank() }?.toDouble() ?: 0.0,
        location.geolocation.longitude.takeUnless { it.isBlank() }?.toDouble() ?: 0.0
    )

    fun getOpeningHour(day: WeekDay): OpeningHour {
        // The list index is the WeekDay ordinal, so openingHours must be ordered like WeekDay; a
        // null list or missing day gives a default OpeningHour().
        return openingHours?.getOrNull(day.ordinal) ?: OpeningHour()
    }

    /**
     * Formats both ends of the day's hours, e.g. start "9h" and end "19h30" give "09:00 - 19:30".
     */
    fun hours(day: WeekDay): String = "${getOpeningHour(day).start.formatHour()} - ${getOpeningHour(day).end.formatHour()}"


    // Turns an hour like "9h30" or "9h" into "09:30" / "09:00"
    private fun String.formatHour(): String {
        // Lowercasing lets "9H30" split like "9h30"; "9h" splits into "9" and "", which pads to
        // "00".
        val split = this.lowercase(Locale.FRANCE).split("h")
        if (split.isEmpty()) return this
        val hours = split[0].padStart(2, '0')
        val minutes = if (split.size == 2) split[1].padStart(2, '0') else "00"
        return "$hours:$minutes"
    }

    /**
     * A null service list counts as no home delivery, because null == true is false.
     */
    fun isHomeDeliveryIsAvailable() = supportedServices?.any { it.type == "HOME_DELIVERY" } == true
    fun toJson(): String {
        // A new Gson instance is made on each call, and every field, including nextSlot, is
        // written.
        return Gson().toJson(this)
    }

    companion object {
        fun fromJson(site: String): SiteContent? {
            return try {
                // On any parsing exception the error is logged and null is returned instead of
                // throwing.
                Gson().fromJson(site, object : TypeToken<SiteContent>() {}.type)
            } catch (e: Exception) {
                Logger.error("Failed to deserialize SiteContent $e")
                null
            }
        }

        fun createSites(siteEntities: List<SiteContentEntity>): List<SiteContent> {
            return siteEntities.map { createSiteContent(it) }
        }

        fun createSiteContent(siteContentEntity: SiteContentEntity): SiteContent {
            return SiteContent(
                id = siteContentEntity.id,
                name = siteContentEntity.name,
                type = siteContentEntity.type,
                location = siteContentEntity.location,
                status = siteContentEntity.status,
                openingHours = siteContentEntity.openingHours,
                publicStartingDate = siteContentEntity.publicStartingDate,
                contact = siteContentEntity.contact,
                imageURI = siteContentEntity.imageURI,
                supportedServices = siteContentEntity.supportedServices,
                isNew = siteContentEntity.isNew,
                nextSlot = null,
                kiosklessMode = siteContentEntity.kiosklessMode,
                reviews = siteContentEntity.reviews
            )
        }
    }
}
