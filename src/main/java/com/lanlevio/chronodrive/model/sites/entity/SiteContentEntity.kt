/*
 * Stores a site's details in a data class where every field has a default, and a companion mapper
 * builds one from a SiteContent by copying each field straight across.
 */
package com.lanlevio.chronodrive.model.sites.entity

import com.lanlevio.chronodrive.model.sites.Location
import com.lanlevio.chronodrive.model.sites.Review
import com.lanlevio.chronodrive.model.sites.SiteContent
import com.lanlevio.chronodrive.model.sites.site.Contact
import com.lanlevio.chronodrive.model.sites.site.KioskLessMode
import com.lanlevio.chronodrive.model.sites.site.OpeningHour
import com.lanlevio.chronodrive.model.sites.site.SupportedService

/**
 * With all defaults, the non-null fields become empty strings or a new Location, the lists start
 * empty, and kiosklessMode and reviews start as null.
 */
data class SiteContentEntity(
    val id:String="",
    val name: String="",
    val type:String="",
    val location: Location = Location(),
    val status:String="",
    val openingHours:List<OpeningHour>?= emptyList(),
    val publicStartingDate:String?="",
    val contact: Contact?= Contact(),
    val imageURI:String?="",
    val supportedServices: List<SupportedService>? = emptyList(),
    val isNew:Boolean?= false,
    val kiosklessMode: KioskLessMode?= null,
    val reviews: List<Review>? = null
) {

    companion object SiteContentMapper {
        /**
         * Passes all thirteen fields one to one with no conversion, so the lists and objects are
         * shared with the source SiteContent rather than copied.
         */
        fun createSiteContentEntity(siteContent: SiteContent): SiteContentEntity
        = SiteContentEntity(
            id= siteContent.id,
            name= siteContent.name,
            type= siteContent.type,
            location= siteContent.location,
            status= siteContent.status,
            openingHours= siteContent.openingHours,
            publicStartingDate= siteContent.publicStartingDate,
            contact= siteContent.contact,
            imageURI= siteContent.imageURI,
            supportedServices= siteContent.supportedServices,
            isNew= siteContent.isNew,
            kiosklessMode= siteContent.kiosklessMode,
            reviews= siteContent.reviews,
        )
    }
}
