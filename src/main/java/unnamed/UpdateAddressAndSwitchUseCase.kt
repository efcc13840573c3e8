package unnamed

import com.lanlevio.chronodrive.model.address.SwitchDeliveryAddressResult
import com.lanlevio.chronodrive.model.user.CustomerAddressBody
import com.lanlevio.chronodrive.model.user.PlaceEligibility

/**
 * Saves a checked address as the delivery address (on the account, or locally for a visitor) and,
 * when it is eligible while the app is in drive mode, switches the app to home delivery at the
 * address's store.
 */
class UpdateAddressAndSwitchUseCase(
    private val addressRepository: AddressRepository,
    private val customerRepository: CustomerRepository,
    private val userConnectionProvider: UserConnectionProvider,
    private val deliveryModeRepository: DeliveryModeRepository,
    private val customerSiteStore: CustomerSiteStore,
    private val changeAppDeliveryModeUseCase: ChangeAppDeliveryModeUseCase,
) {
    suspend operator fun invoke(placeEligibility: PlaceEligibility): Result<SwitchDeliveryAddressResult> = runCatching {
        val body = CustomerAddressBody.fromPlace(placeEligibility)
        val siteId = placeEligibility.addressEligibility.siteId()
        if (userConnectionProvider.isConnected()) {
            addressRepository.updateRemoteAddress(body, deliveryModeRepository.deliveryMode, isKeepMode = true).getOrThrow()
            customerRepository.refreshCustomer().getOrThrow()
        } else {
            addressRepository.saveTemporaryAddress(body)
            if (siteId != null) {
                customerSiteStore.updateSite(siteId, DeliveryMode.HOME_DELIVERY, shouldUpdateCurrentMode = false)
            }
        }
        if (placeEligibility.addressEligibility.isEligible() && deliveryModeRepository.deliveryMode.isDeliveryDrive()) {
            changeAppDeliveryModeUseCase(DeliveryMode.HOME_DELIVERY).getOrThrow()
            SwitchDeliveryAddressResult.FullSwitchSuccess
        } else {
            SwitchDeliveryAddressResult.AddressUpdatedOnly
        }
    }
}
