package unnamed

/** The id of the current site ("" when there is none). */
class GetCurrentSiteIdUseCase(
    private val currentSiteRepository: CurrentSiteRepository
) {
    fun execute(): String = currentSiteRepository.getCurrentSiteId2()
}
