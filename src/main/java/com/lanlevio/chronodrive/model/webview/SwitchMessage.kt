/*
 * Models a web view message as a name plus an optional data payload, converting to and from JSON
 * with Gson. The companion holds the known message names, page origins and view identifiers, and
 * decides whether an origin gets a back or a close button. The instance accessors read their
 * values from the payload, not from the message itself.
 */
package com.lanlevio.chronodrive.model.webview

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

data class SwitchMessage(
    val name: String,
    val data: SwitchMessageData?
) {

    companion object {
        const val INIT = "webview.init"
        const val AUTH_REFRESH_SESSION = "auth.refreshSession"
        const val CHECKOUT_DONE = "checkout.done"
        const val CUSTOMER_RELOAD = "customer.reload"
        const val CUSTOMER_ORDERS_RELOAD = "customer.orders.reload"
        const val CUSTOMER_FAVORITES_RELOAD = "customer.favorites.reload"
        const val CUSTOMER_LISTS_RELOAD = "customer.lists.reload"
        const val CUSTOMER_DELIVERY_ELIGIBILITY_SHOW =
            "customer.delivery.eligibility.show"
        const val CUSTOMER_DELIVERY_BOOKING_RELOAD =
            "customer.delivery.booking.reload"
        const val CHECKOUT_CART_RELOAD = "checkout.cart.reload"
        const val CHECKOUT_CART_EMPTY = "checkout.cart.empty"

        const val CLOSE = "webview.close"
        const val APP_OPEN = "app.open"
        const val APP_COPY = "app.copy"
        const val APP_NAVIGATE = "app.navigate"
        const val CALENDAR_ADD = "calendar.add"
        const val CUSTOMER_DELETION = "customer.deletion"
        const val FILE_OPEN = "file.open"

        /**
         * These origins are what isBackButton and isCloseButton test;
         * ORIGIN_ADDITIONAL_INFORMATIONN is in neither list, so both return false for it.
         */
        const val ORIGIN_PRODUCT = "product"
        const val ORIGIN_ADDITIONAL_INFORMATIONN = "additional-information"
        const val ORIGIN_LEGAL = "legal"
        const val ORIGIN_ACCOUNT_INFO = "account-info"
        const val ORIGIN_ORDERS = "account-orders"
        const val ORIGIN_COUPONS = "account-coupons"
        const val ORIGIN_ORDER_DETAIL = "account-order-detail"
        const val ORIGIN_CHECKOUT_CONFIRMATION = "checkout-confirmation"
        const val VIEW_AUTH = "authModal"
        const val VIEW_CONTACT_FORM = "contactForm"
        const val VIEW_DIDOMI = "didomiNotice"

        /**
         * A JsonSyntaxException gives null instead of propagating, so callers must handle a null
         * result; other exceptions are not caught here.
         */
        fun fromJson(value: String?): SwitchMessage? {
            return try {
                Gson().fromJson(value, SwitchMessage::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

        /**
         * True only for account-info, legal and product; a null or unlisted origin gives false.
         */
        fun isBackButton(origin: String?): Boolean {
            return listOf(
                ORIGIN_ACCOUNT_INFO,
                ORIGIN_LEGAL,
                ORIGIN_PRODUCT
            ).contains(origin)
        }

        /**
         * True only for the four confirmation, coupon and order origins; none of them overlaps
         * with the back-button list.
         */
        fun isCloseButton(origin: String?): Boolean {
            return listOf(
                ORIGIN_CHECKOUT_CONFIRMATION,
                ORIGIN_COUPONS,
                ORIGIN_ORDERS,
                ORIGIN_ORDER_DETAIL
            ).contains(origin)
        }
    }

    fun contactForm(): SwitchMessageDataForm? {
        return data?.form
    }

    fun data(): String? {
        return data?.data
    }

    fun event(): SwitchMessageCalendarEvent? {
        return data?.event
    }

    /**
     * This reads the payload's name, not the message's own name property; it returns an empty
     * string when data or its name is missing.
     */
    fun name(): String {
        return data?.name ?: ""
    }

    fun origin(): String? {
        return data?.origin
    }

    fun redirect(): String? {
        return data?.redirect
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }

    /**
     * Like name(), this returns an empty string instead of null when the payload or its type is
     * absent.
     */
    fun type(): String {
        return data?.type ?: ""
    }

    fun view(): String {
        return data?.view ?: ""
    }
}
