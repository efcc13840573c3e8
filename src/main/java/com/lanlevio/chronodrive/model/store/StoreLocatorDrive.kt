package com.lanlevio.chronodrive.model.store

import com.google.android.gms.maps.model.Marker
import com.lanlevio.chronodrive.model.sites.SiteContent

/**
 * Pairs a Marker with its store; distances and the closest flag are mutable.
 */
data class StoreLocatorDrive(
    val marker : Marker,
    val store : SiteContent,
    var distanceUser: Int = 0,
    var distanceCamera: Int = 0,
    var distanceCity: Double? = null,
    var isClosest: Boolean = false
) {

    fun setDistanceCity(nearbyDrives: List<SiteContent>) {
        // Null when no nearby drive matches the id or it has no location; the first match wins.
        distanceCity = nearbyDrives.firstOrNull { it.id == store.id }
            ?.location?.distance
    }

    fun isHomeDeliveryIsAvailable() : Boolean{
        return store.isHomeDeliveryIsAvailable()
    }


}
