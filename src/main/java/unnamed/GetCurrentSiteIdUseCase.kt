package unnamed

import kotlinx.coroutines.flow.Flow

/** The id of the current site ("" when there is none). */
class GetCurrentSiteIdUseCase(
    private val currentSiteRepository: CurrentSiteRepository
) {
    fun execute(): String = currentSiteRepository.getCurrentSiteId2()

    fun observeCurrentSiteId(): Flow<String> = currentSiteRepository.currentSiteIdFlow
}
