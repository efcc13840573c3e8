/*
 * Keeps one in-memory temporary address from the discovery flow and wraps the remote address calls
 * in Result. The temporary address is shared state: saveTemporaryAddress sets it, while
 * findAddressConflict and getTemporaryDeliveryInformation read it. A successful
 * updateRemoteAddress or a call to clearTemporaryAddress resets it to null. Thrown exceptions and
 * non-success responses come back as Result.failure instead of propagating. Only
 * updateRemoteAddress logs its failures.
 */
package unnamed

import com.lanlevio.chronodrive.model.address.AddressConflict
import com.lanlevio.chronodrive.model.api.lad.address_eligibility.AddressEligibility
import com.lanlevio.chronodrive.model.api.lad.address_eligibility.AddressEligibilityCheckBody
import com.lanlevio.chronodrive.model.api.lad.address_eligibility.Geolocation
import com.lanlevio.chronodrive.model.api.lad.notification.AddressNotificationBody
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.CustomerAddressBody
import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation
import com.lanlevio.chronodrive.model.user.CustomerGeolocation
import com.lanlevio.chronodrive.model.user.PlaceEligibility

/**
 * AddressRepositoryImpl - Implementation of AddressRepository
 *
 * Holds a temporary address received from the discovery flow and
 * wraps the address API calls in a Result for success/error.
 */
class AddressRepositoryImpl(
    private val apiServiceManager: ApiServiceManager
) : AddressRepository {

    // Holds a temporary address received from discovery flow
    private var temporaryAddress: CustomerAddressBody? = null

    /**
     * Needs both a temporary and a current delivery address, or returns null. Also returns null
     * when the two addresses are equal.
     */
    override fun findAddressConflict(customer: Customer): AddressConflict? {
        // The saved body is converted again on each call, so with nothing saved no conflict is
        // ever reported.
        val temporaryInfo = getTemporaryDeliveryInformation() ?: return null
        val currentInfo = customer.deliveryInformation ?: return null
        // Equality is decided by CustomerDeliveryInformation's own equals.
        if (temporaryInfo == currentInfo) return null

        // Guard condition: temporary address must be usable for HOME delivery
        if (!temporaryInfo.isEligibleToHomeDelivery()) {
            Logger.warn("Temporary address not eligible. Ignoring conflict.")
            // Only the conflict is suppressed; the temporary address stays saved.
            return null
        }

        Logger.info("Address conflict detected")
        // The temporary address is reported as the new one and the customer's as the current one.
        return AddressConflict(
            newAddress = temporaryInfo,
            currentCustomerAddress = currentInfo
        )
    }

    override fun saveTemporaryAddress(address: CustomerAddressBody) {
        Logger.debug("Saving temporary discovery address body from Place/Geoloc")
        // Replaces any earlier body, so only the latest saved address is kept.
        temporaryAddress = address
    }

    override suspend fun updateRemoteAddress(
        customerAddressBody: CustomerAddressBody,
        deliveryModeType: DeliveryMode?,
        isKeepMode: Boolean?
    ): Result<Unit> {
        return try {
            Logger.debug("Updating remote address. Mode: %s, KeepMode: %s", deliveryModeType, isKeepMode)

            // The mode value is sent only when isKeepMode is exactly true. For example, with
            // isKeepMode false or null, null is sent even when deliveryModeType is set.
            val deliveryModeValue = if (isKeepMode == true) deliveryModeType?.type else null
            val response = apiServiceManager.customersDeliveryService
                .updateCustomerAddressAsync(customerAddressBody, deliveryModeValue, isKeepMode)

            // If unwrap throws, the catch returns failure before the clear below runs, so the
            // temporary address stays available.
            response.unwrap()
            Logger.info("Remote address updated successfully")
            // Clearing happens only after the remote update has gone through.
            clearTemporaryAddress()

            Result.success(Unit)
        } catch (e: Exception) {
            Logger.error(e, "Failed to update remote address")
            Result.failure(e)
        }
    }

    override suspend fun notifyAddress(
        email: String,
        placeEligibility: PlaceEligibility
    ): Result<Unit> {
        return try {
            // Coordinates come from place.location as strings; when location is null, both are
            // sent as null.
            val response = apiServiceManager.deliveriesService.postNotifyAddressAsync(
                AddressNotificationBody(
                    geolocation = CustomerGeolocation(
                        longitude = placeEligibility.place.location?.longitude?.toString(),
                        latitude = placeEligibility.place.location?.latitude?.toString()
                    ),
                    mail = email
                )
            )
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                // A non-success code becomes a failure that carries it, for example "Notify
                // failed: 500".
                Result.failure(Exception("Notify failed: ${response.code()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override fun getTemporaryDeliveryInformation(): CustomerDeliveryInformation? {
        // Returns null when nothing is saved or after a clear.
        return this.temporaryAddress?.toCustomerDeliveryInformation()
    }

    override fun clearTemporaryAddress() {
        Logger.debug("Clearing temporary discovery address")
        temporaryAddress = null
    }

    override suspend fun checkAddressEligibility(
        latitude: String,
        longitude: String
    ): Result<AddressEligibility> {
        return try {
            // Named arguments keep each coordinate in its own field, even though the parameter
            // order is latitude first.
            val response = apiServiceManager.deliveriesService.addressEligibilityCheckAsync(
                addressEligibilityCheckBody = AddressEligibilityCheckBody(
                    geolocation = Geolocation(
                        longitude = longitude,
                        latitude = latitude
                    )
                )
            )
            val eligibility = response.body()
            // A successful response with a null body still counts as a failure, for example
            // "Eligibility check failed: 200".
            if (response.isSuccessful && eligibility != null) {
                Result.success(eligibility)
            } else {
                Result.failure(Exception("Eligibility check failed: ${response.code()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
