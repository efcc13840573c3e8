/*
 * Holds a customer's profile and works out which store site serves them. Nullable fields are read
 * through accessors that fall back to an empty string, false or zero. deliveryMode picks home
 * delivery only when the last visited site's mode is "HOME_DELIVERY" and the customer is eligible.
 * getSiteIdFor then returns the home-delivery site or the last visited site. saveAddressBody is
 * the only method that changes state, by replacing deliveryInformation.
 */
package com.lanlevio.chronodrive.model.user

import com.lanlevio.chronodrive.model.user.loyalty.CustomerLoyaltyProgramInformation
import unnamed.DeliveryMode
import unnamed.Logger
import unnamed.StringUtils

data class Customer(
    val id: String?,
    val email: String?,
    val gender: String?,
    val firstName: String?,
    val lastName: String?,
    val birthDate: String?,
    val accountType: String?,
    val lastVisitedSite: CustomerLastVisitedSite?,
    val isNewCustomer: Boolean?,
    val isCustomerInfoCompleted: Boolean?,
    val segments: List<String>?,
    var deliveryInformation: CustomerDeliveryInformation?,
    val ordersStats: CustomerOrdersStats?,
    val loyaltyProgramInformation: CustomerLoyaltyProgramInformation?,
) {
    fun getStoreIdHomeDelivery(): String {
        return deliveryInformation?.siteId ?: ""
    }

    fun getStoreIdDrive(): String {
        return lastVisitedSite?.id ?: ""
    }

    /**
     * Unlike getSiteIdFor, this does not check home-delivery eligibility, so an ineligible
     * customer in home mode still gets deliveryInformation's siteId.
     */
    fun getDeliveryStoreId(deliveryModeType: DeliveryMode): String {
        return if (deliveryModeType.isDeliveryHome()) {
            getStoreIdHomeDelivery()
        } else {
            getStoreIdDrive()
        }
    }

    fun getLastVisitedStoreId(): String {
        return lastVisitedSite?.id ?: ""
    }

    fun getLastVisitedStoreName(): String {
        return lastVisitedSite?.name ?: ""
    }

    // Eligible only when flagged so and a delivery address is present
    fun isEligibleToHomeDelivery() = deliveryInformation?.isEligible == true &&
        StringUtils.isNotEmpty(deliveryInformation?.addressSingleLine())

    /**
     * Example: in home mode with isEligible true but an empty single-line address, this logs and
     * returns an empty string.
     */
    fun getSiteIdFor(mode: DeliveryMode): String {
        return if (mode.isDeliveryHome()) {
            if (isEligibleToHomeDelivery()) {
                deliveryInformation?.siteId ?: ""
            } else {
                Logger.log("getSiteIdFor: User is in Home Delivery mode but not eligible. Returning empty siteId.")
                ""
            }
        } else {
            lastVisitedSite?.id ?: ""
        }
    }

    fun isNewCustomer() = isNewCustomer == true

    /**
     * With both names missing, this yields a single space.
     */
    fun fullName() = "${firstName()} ${lastName()}"

    fun gender() = gender ?: ""

    fun firstName() = firstName ?: ""

    fun lastName() = lastName ?: ""

    fun email() = email ?: ""

    fun phoneNumber() = ""

    fun birthDate() = birthDate ?: ""

    fun hasSegments(): Boolean {
        return !segments.isNullOrEmpty()
    }

    /**
     * Missing stats or a missing delivered section yields 0.
     */
    fun deliveredOrdersCount(): Int {
        return this.ordersStats?.delivered?.total ?: 0
    }

    /**
     * Overwrites any earlier delivery information, which drives eligibility and the home-delivery
     * site id.
     */
    fun saveAddressBody(customerAddressBody: CustomerAddressBody) {
        this.deliveryInformation = customerAddressBody.toCustomerDeliveryInformation()
    }

    /**
     * Two null ids compare equal, so a customer with neither site also counts as the same.
     */
    fun isSameDriveAndHome(): Boolean {
        return deliveryInformation?.siteId == lastVisitedSite?.id
    }

    fun deliveryMode(): DeliveryMode {
        return if (lastVisitedSite?.mode == "HOME_DELIVERY" && isEligibleToHomeDelivery()) {
            DeliveryMode.HOME_DELIVERY
        } else {
            DeliveryMode.DRIVE
        }
    }

    /**
     * True when [other] delivers differently: another delivery mode, or another site for it.
     */
    fun hasDeliveryChanged(other: Customer): Boolean =
        deliveryMode() != other.deliveryMode() ||
            getSiteIdFor(deliveryMode()) != other.getSiteIdFor(other.deliveryMode())
}
