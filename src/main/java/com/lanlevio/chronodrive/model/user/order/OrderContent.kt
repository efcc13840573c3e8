/*
 * Models one customer order with nullable fields and derives enum views from them. statusEnum and
 * warehouseStatusEnum map status strings to OrderEnumType, and any unknown or null value becomes
 * CANCEL. deliveryTimeWindowHours uses deliveryModeType() and statusEnum to decide whether to
 * parse the delivery dates into hour-minute strings.
 */
package com.lanlevio.chronodrive.model.user.order

import com.lanlevio.chronodrive.model.sites.SiteContent
import com.lanlevio.chronodrive.model.api.cart.CartAmount
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import unnamed.DateUtils
import unnamed.DeliveryMode
import unnamed.Logger
import unnamed.OrderEnumType

data class OrderContent(
    val id: String?,
    val status: String?,
    val mode: String?,
    val site: SiteContent?,
    val isKiosklessEligible: Boolean?,
    val dockId: String?,
    val warehouseStatus: String?,
    val amounts: CartAmount?,
    val withdrawalDate: String?,
    val deliveryInformation: DeliveryInformation?,
) {
    /**
     * Matches exact strings only, so a null status or a different case such as "delivered" falls
     * through to CANCEL.
     */
    val statusEnum: OrderEnumType
        get() = status.let { it ->
            when {
                it == "DELIVERED" -> OrderEnumType.DELIVERED
                it == "PENDING" -> OrderEnumType.IN_PROGRESS
                it == "READY_TO_DELIVER" -> OrderEnumType.READY
                it == "ABANDONED" -> OrderEnumType.ABANDONED
                else -> OrderEnumType.CANCEL
            }
        }

    /**
     * READY_TO_DELIVER maps to READY here as in statusEnum; null or any other value, including
     * DELIVERED, gives CANCEL.
     */
    val warehouseStatusEnum: OrderEnumType
        get() = warehouseStatus.let { it ->
            when {
                it == "TO_PREPARE" -> OrderEnumType.IN_PROGRESS
                it == "READY_TO_DELIVER" -> OrderEnumType.READY
                it == "DELIVERY_IN_PROGRESS" -> OrderEnumType.DELIVERY_IN_PROGRESS
                else -> OrderEnumType.CANCEL
            }
        }

    val deliveryTimeWindowHours: Pair<String, String>?
        get() {
            // Only a home-delivery order whose status is READY_TO_DELIVER gets a window; every
            // other order returns null without logging.
            if (deliveryModeType() == DeliveryMode.HOME_DELIVERY && statusEnum == OrderEnumType.READY) {
                val start = deliveryInformation?.startDate
                val end = deliveryInformation?.endDate
                if (start == null || end == null) {
                    Logger.logMessage("Missing delivery dates for HOME_DELIVERY order: $id")
                    return null
                }
                // Both strings must parse as ISO offset date-times; if either fails, the whole
                // pair is dropped rather than returning half a window.
                try {
                    val startDate = OffsetDateTime.parse(start)
                    val endDate = OffsetDateTime.parse(end)
                    return Pair(
                        DateUtils.formatHourMinute(startDate),
                        DateUtils.formatHourMinute(endDate)
                    )
                } catch (e: DateTimeParseException) {
                    Logger.logException(e, "Date parsing failed for order: $id")
                    return null
                }
            }
            return null
        }

    /**
     * Any mode other than exactly HOME_DELIVERY, including null, counts as DRIVE.
     */
    fun deliveryModeType() = if (mode == "HOME_DELIVERY") DeliveryMode.HOME_DELIVERY
    else DeliveryMode.DRIVE
}
