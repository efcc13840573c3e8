/*
 * Chooses delivery information by login state: connected users get their customer record's, and
 * everyone else gets the address repository's temporary information.
 */
package unnamed

import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation

class DeliveryInformationResolver(
  private val customerRepository: CustomerRepository,
  private val addressRepository: AddressRepository,
  private val userConnectionProvider: UserConnectionProvider,
) {
  fun resolveDeliveryInformation(): CustomerDeliveryInformation? {
    return if (userConnectionProvider.isConnected()) {
      // Null when no customer is loaded yet.
      customerRepository.customer?.deliveryInformation
    } else {
      addressRepository.getTemporaryDeliveryInformation()
    }
  }
}
