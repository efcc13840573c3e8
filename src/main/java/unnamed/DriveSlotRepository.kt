package unnamed

import com.lanlevio.chronodrive.model.api.slots.SlotsResponse

/** The next free pickup slot of drive sites. */
interface DriveSlotRepository {
    /** Throws the call's failure (an [ApiException] for an error answer). */
    suspend fun getNextSlots(siteIds: List<String>): SlotsResponse?

    /** The next slots of one site. */
    suspend fun fetchSlots(storeId: String): SlotsResponse? = getNextSlots(listOf(storeId))
}
