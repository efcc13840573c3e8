package unnamed

import com.lanlevio.chronodrive.model.sites.SiteContent
import kotlinx.coroutines.flow.Flow

/** The current site, as it changes (null while there is none). */
class GetCurrentSiteContentUseCase(
    private val currentSiteRepository: CurrentSiteRepository
) {
    operator fun invoke(): Flow<SiteContent?> = currentSiteRepository.currentSiteFlow
}
