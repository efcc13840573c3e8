/*
 * Fetches the store's slots and returns their nextSlotContent for that store, or null when
 * fetchSlots gives null.
 */
package unnamed

class GetNextDriveSlotUseCase(private val driveSlotRepository: DriveSlotRepository) {
    suspend operator fun invoke(storeId: String): String? = driveSlotRepository.fetchSlots(storeId)?.nextSlotContent(storeId)
}
