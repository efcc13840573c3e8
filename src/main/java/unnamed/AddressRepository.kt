/*
 * Declares the address operations callers depend on: a temporary address saved, read back and
 * cleared locally, a conflict lookup against a customer, and suspend network calls whose outcomes
 * come back as Result.
 */
package unnamed

import com.lanlevio.chronodrive.model.address.AddressConflict
import com.lanlevio.chronodrive.model.api.lad.address_eligibility.AddressEligibility
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.CustomerAddressBody
import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation
import com.lanlevio.chronodrive.model.user.PlaceEligibility

/**
 * The home-delivery address: the one being checked before it is saved, its eligibility and its
 * remote update.
 */
interface AddressRepository {

    fun findAddressConflict(customer: Customer): AddressConflict?

    fun saveTemporaryAddress(address: CustomerAddressBody)

    /**
     * deliveryModeType and isKeepMode are nullable, so a caller may update the address without
     * naming either.
     */
    suspend fun updateRemoteAddress(
        customerAddressBody: CustomerAddressBody,
        deliveryModeType: DeliveryMode?,
        isKeepMode: Boolean?
    ): Result<Unit>

    suspend fun notifyAddress(email: String, placeEligibility: PlaceEligibility): Result<Unit>

    fun getTemporaryDeliveryInformation(): CustomerDeliveryInformation?

    fun clearTemporaryAddress()

    suspend fun checkAddressEligibility(latitude: String, longitude: String): Result<AddressEligibility>
}
