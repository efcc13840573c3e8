package unnamed

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object LatLngBoundsHelper {
    /** The square of [distanceMeters] from [center] to each side, north-south and east-west. */
    fun createBoundsAround(center: LatLng, distanceMeters: Double): LatLngBounds {
        val latDelta = Math.toDegrees(distanceMeters / EARTH_RADIUS)
        val lngDelta = Math.toDegrees(distanceMeters / (EARTH_RADIUS * Math.cos(Math.toRadians(center.latitude))))
        return LatLngBounds(
            LatLng(center.latitude - latDelta, center.longitude - lngDelta),
            LatLng(center.latitude + latDelta, center.longitude + lngDelta),
        )
    }

    private const val EARTH_RADIUS = 6_371_009.0
}

/** Distance in metres between two positions on the earth. */
fun computeDistanceBetween(from: LatLng, to: LatLng): Double {
    val result = FloatArray(1)
    Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
    return result[0].toDouble()
}

/** The text without its diacritics ("Orléans" gives "Orleans"). */
fun removeAccents(text: String): String =
    java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
