package unnamed

import com.lanlevio.chronodrive.model.sites.SendEmailBody

/** Asks a store to tell the user, at the given address, when it opens. */
interface SiteContactRepository {
    /** Throws the call's failure (an [ApiException] for an error answer). */
    suspend fun sendContactEmail(siteId: String, email: String)
}

class SiteContactRepositoryImpl(private val apiServiceManager: ApiServiceManager) : SiteContactRepository {
    override suspend fun sendContactEmail(siteId: String, email: String) {
        apiServiceManager.sitesService.postSendEmailAsync(siteId, SendEmailBody(mail = email)).unwrap()
    }
}
