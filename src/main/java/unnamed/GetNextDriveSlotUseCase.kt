package unnamed

class GetNextDriveSlotUseCase(private val driveSlotRepository: DriveSlotRepository) {
    /**
     * Returns null when getNextSlots does. storeId is passed to both calls.
     */
    suspend operator fun invoke(storeId: String): String? = driveSlotRepository.getNextSlots(listOf(storeId))?.nextSlotContent(storeId)
}
