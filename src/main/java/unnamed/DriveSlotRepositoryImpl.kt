/*
 * Fetches the next slots of the given sites from the API's slots service and returns the unwrapped
 * answer.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.slots.SlotsResponse

class DriveSlotRepositoryImpl(private val apiServiceManager: ApiServiceManager) : DriveSlotRepository {
    override suspend fun getNextSlots(siteIds: List<String>): SlotsResponse? =
        apiServiceManager.slotsService.getNextSlotAsync(siteIds).unwrap()
}
