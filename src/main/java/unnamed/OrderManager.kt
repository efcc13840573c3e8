/*
 * Declares the customer-order operations. Suspending calls load orders, find a kiosk-less site's
 * orders and launch chosen orders at a dock, while plain calls give the filtered reads. loadOrders
 * returns success or failure as a Result.
 */
package unnamed

import com.lanlevio.chronodrive.model.user.order.OrderContent

/** The signed-in customer's orders: loaded, filtered by status, launched at a kiosk-less site. */
interface OrderManager {
    fun isNewCustomer(): Boolean

    suspend fun getKiosklessOrders(siteId: String): List<OrderContent>?

    fun getReadyOrInProgressOrders(): List<OrderContent>

    fun getLastDeliveryDateFormatted(): String?

    suspend fun loadOrders(): Result<List<OrderContent>>

    fun clearOrders()

    fun getInProgressOrders(): List<OrderContent>

    fun getSiteName(orders: List<OrderContent>): String?

    fun getOrders(): List<OrderContent>

    suspend fun launchOrders(dockId: String, orders: List<String>, siteId: String, deliveryMode: DeliveryMode)

    fun getReadyOrders(): List<OrderContent>
}
