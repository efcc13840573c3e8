/*
 * Room type converters that store a site's nested values (location, contact, opening hours,
 * supported services, kiosk-less mode) as JSON text columns through one shared Gson. Each pair
 * must stay symmetric so a value written by one method reads back through its partner.
 */
package com.lanlevio.chronodrive.util.type_converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlevio.chronodrive.model.sites.Location
import com.lanlevio.chronodrive.model.sites.site.Contact
import com.lanlevio.chronodrive.model.sites.site.KioskLessMode
import com.lanlevio.chronodrive.model.sites.site.OpeningHour
import com.lanlevio.chronodrive.model.sites.site.SupportedService

class SiteContentConverters {

    private val gson: Gson = Gson()


    @TypeConverter
    fun locationToJson(location: Location?): String? {
        // Gson writes a null argument as the text "null", not as SQL NULL, and reading that text
        // back yields null.
        return gson.toJson(location)
    }

    @TypeConverter
    fun jsonToLocation(json: String?): Location? {
        return gson.fromJson(json, Location::class.java)
    }

    @TypeConverter
    fun contactToJson(contact: Contact?): String? {
        return gson.toJson(contact)
    }

    @TypeConverter
    fun jsonToContact(json: String?): Contact? {
        return gson.fromJson(json, Contact::class.java)
    }

    @TypeConverter
    fun openingHoursToJson(openingHours: List<OpeningHour>?): String? {
        return gson.toJson(openingHours)
    }

    @TypeConverter
    fun toOpeningHoursList(json: String?): List<OpeningHour>? {
        // The TypeToken keeps the generic element type so Gson builds OpeningHour objects; a raw
        // List class would give map-like elements instead.
        val listType = object : TypeToken<List<OpeningHour>>() {}.type
        return gson.fromJson(json, listType)
    }

    @TypeConverter
    fun supportedServicesToJson(supportedServices: List<SupportedService>?): String? {
        return gson.toJson(supportedServices)
    }

    @TypeConverter
    fun toSupportedServicesList(json: String?): List<SupportedService>? {
        // Same element-type capture as for opening hours, here for SupportedService.
        val listType = object : TypeToken<List<SupportedService>>() {}.type
        return gson.fromJson(json, listType)
    }

    @TypeConverter
    fun kioskLessModeToJson(kioskLessMode: KioskLessMode?): String? {
        return gson.toJson(kioskLessMode)
    }

    @TypeConverter
    fun jsonToKioskLessMode(json: String?): KioskLessMode? {
        return gson.fromJson(json, KioskLessMode::class.java)
    }

}
