/*
 * Declares how callers send Kamino beacons, build Kamino request headers and read or clear a log
 * of sent entries, along with the action strings the beacons carry and a second name for the
 * interface.
 */
package unnamed

import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.category.kamino.KaminoTrackingLinks
import com.lanlevio.chronodrive.model.log.KaminoTrackingLogEntry
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.kamino.KaminoHeaders

/**
 * Kamino retail-media tracking: the beacons of sponsored products, components and videos, the
 * add-to-basket (ABP) beacon, the Kamino request headers, and a log of what was sent.
 */
interface KaminoTracking {
    fun getLogEntries(): List<KaminoTrackingLogEntry>

    fun clearLog()

    fun trackProductClick(product: Product, action: String)

    fun trackProductImpression(product: Product)

    fun trackProductView(product: Product)

    fun trackKaminoVideo(trackingLinks: KaminoTrackingLinks, action: String?)

    /**
     * progress defaults to 0 and may also be passed as null.
     */
    fun trackVideo(trackingLinks: KaminoTrackingLinks, action: String, progress: Int? = 0)

    fun trackComponentImpression(trackingLinks: KaminoTrackingLinks)

    fun trackComponentView(kaminoElement: KaminoElement, withLimit: Boolean)

    /**
     * keyword and categoryId are nullable, so an add to basket can be tracked from a screen that
     * has neither a search term nor a category.
     */
    fun trackAbp(product: Product, quantity: Int, screenName: String, keyword: String?, categoryId: String?)

    fun trackScrollClick(trackingLinks: KaminoTrackingLinks, action: String)

    fun trackClickLink(trackingLinks: KaminoTrackingLinks, action: String?, clickZone: String?)

    fun buildHeaders(isWithKamino: Boolean): KaminoHeaders

    fun clear()
}

/** The actions Kamino beacons carry ("act"). */
enum class KaminoTrackingEvent(val trackingValue: String) {
    /**
     * The beacon carries trackingValue, not the constant's name: VIDEO_PLAY sends play.
     */
    VIDEO_PLAY("play"),
    VIDEO_PAUSE("pause"),
    VIDEO_MUTE("mute"),
    VIDEO_UNMUTE("unmute"),
    ADD_TO_CART("add_to_cart"),
    PRODUCT_PAGE("product_page")
}

/**
 * This is an alias, not a new type, so code written against KaminoTrackingManager receives a
 * KaminoTracking.
 */
typealias KaminoTrackingManager = KaminoTracking
