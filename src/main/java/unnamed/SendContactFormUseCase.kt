package unnamed

import com.lanlevio.chronodrive.model.sites.contact.ContactBody
import com.lanlevio.chronodrive.model.sites.contact.ContactUserBody
import com.lanlevio.chronodrive.model.sites.contact.MailContent

/**
 * Sends the contact form to a store. Without the visitor's details (a signed-in customer), the
 * message goes out in the customer's name. Failures are thrown.
 */
class SendContactFormUseCase(
    private val apiServiceManager: ApiServiceManager,
    private val customerRepository: CustomerRepository,
) {
    suspend operator fun invoke(siteId: String, subject: String, message: String, user: ContactUserBody?) {
        val sender = user ?: customerRepository.customer.let { customer ->
            ContactUserBody(
                gender = customer?.gender.orEmpty(),
                firstName = customer?.firstName.orEmpty(),
                lastName = customer?.lastName,
                email = customer?.email.orEmpty(),
                phoneNumber = null,
            )
        }
        apiServiceManager.sitesService
            .postContactAsync(siteId, ContactBody(subject, message, sender, MailContent(message)))
            .unwrap()
    }
}
