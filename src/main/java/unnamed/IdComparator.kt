package unnamed

import com.lanlevio.chronodrive.model.user.PlaceEligibility

object IdComparator {
    /** Whether the checked address is served by the store [siteId]. */
    fun isSameId(placeEligibility: PlaceEligibility, siteId: String): Boolean =
        placeEligibility.addressEligibility.siteId().orEmpty() == siteId
}
