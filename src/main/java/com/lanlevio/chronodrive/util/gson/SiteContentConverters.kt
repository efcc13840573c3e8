/*
 * Converts site contact, kiosk-less mode, location, opening hours, reviews and supported services
 * to and from JSON strings through one shared Gson instance with default settings. Each type has a
 * writer and a matching reader. A null value is written as the string null, and a null string
 * reads back as null.
 */
package com.lanlevio.chronodrive.util.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlevio.chronodrive.model.sites.Location
import com.lanlevio.chronodrive.model.sites.Review
import com.lanlevio.chronodrive.model.sites.site.Contact
import com.lanlevio.chronodrive.model.sites.site.KioskLessMode
import com.lanlevio.chronodrive.model.sites.site.OpeningHour
import com.lanlevio.chronodrive.model.sites.site.SupportedService

class SiteContentConverters {
    @JvmField
    val gson = Gson()

    fun contactToJson(value: Contact?): String? = gson.toJson(value)

    fun kioskLessModeToJson(value: KioskLessMode?): String? = gson.toJson(value)

    fun locationToJson(value: Location?): String? = gson.toJson(value)

    fun openingHoursToJson(value: List<OpeningHour>?): String? = gson.toJson(value)

    fun reviewsToJson(value: List<Review>?): String? = gson.toJson(value)

    fun supportedServicesToJson(value: List<SupportedService>?): String? = gson.toJson(value)

    fun contactFromJson(value: String?): Contact? = gson.fromJson<Contact>(value, Contact::class.java)

    fun kioskLessModeFromJson(value: String?): KioskLessMode? = gson.fromJson<KioskLessMode>(value, KioskLessMode::class.java)

    fun locationFromJson(value: String?): Location? = gson.fromJson<Location>(value, Location::class.java)

    fun toOpeningHoursList(value: String?): List<OpeningHour>? {
        // An anonymous TypeToken subclass keeps the full List<OpeningHour> type at runtime.
        // Passing List::class.java instead would lose the element type, and Gson would then fill
        // the list with maps rather than OpeningHour objects.
        val listType = object : TypeToken<List<OpeningHour>>() {}.type
        return gson.fromJson<List<OpeningHour>>(value, listType)
    }

    fun toReviewsList(value: String?): List<Review>? {
        val listType = object : TypeToken<List<Review>>() {}.type
        return gson.fromJson<List<Review>>(value, listType)
    }

    fun toSupportedServicesList(value: String?): List<SupportedService>? {
        val listType = object : TypeToken<List<SupportedService>>() {}.type
        return gson.fromJson<List<SupportedService>>(value, listType)
    }
}
