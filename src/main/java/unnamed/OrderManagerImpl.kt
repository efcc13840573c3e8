/*
 * Fetches and caches the customer's orders through the API service manager and reads customer
 * details from the repository. loadOrders replaces orderContents when it succeeds, and the status
 * getters and getOrders read that list; clearOrders empties it. getKiosklessOrders fills a
 * separate list, orders, so the two caches never mix.
 */
package unnamed

import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.order.CustomerOrder
import com.lanlevio.chronodrive.model.user.order.LaunchOrder
import com.lanlevio.chronodrive.model.user.order.LaunchOrdersBody
import com.lanlevio.chronodrive.model.user.order.OrderContent
import java.util.concurrent.CancellationException
import unnamed.OrderEnumType.IN_PROGRESS
import unnamed.OrderEnumType.READY

class OrderManagerImpl(
    chronodriveApiServiceManager: ApiServiceManager,
    private val customerRepository: CustomerRepository
) : OrderManager {

    private val apiServiceManager: ApiServiceManager = chronodriveApiServiceManager
    private val tag = OrderManagerImpl::class.java.simpleName
    /**
     * Cache shared by loadOrders, clearOrders and every status getter. getOrders returns this same
     * list, so a later load or clear changes what callers already hold.
     */
    private val orderContents: ArrayList<OrderContent> = arrayListOf()
    private var isFirstLoad = true
    private var orders = mutableListOf<OrderContent>()

    override fun isNewCustomer(): Boolean {
        return getCustomer()?.isNewCustomer ?: false
    }

    override suspend fun getKiosklessOrders(siteId: String): List<OrderContent>? {
        val response = apiServiceManager.customersService.getKiosklessOrders(
            siteId = siteId
        ).unwrap()

        val customerOrder = response

        val content = customerOrder?.content()
        // The list is cleared before anything is added, so null content leaves it empty and the
        // method returns null.
        orders.clear()
        content?.let {
            orders.addAll(it)
        }
        return content
    }

    override fun getReadyOrInProgressOrders(): List<OrderContent> {
        // Keeps only READY and IN_PROGRESS orders and sorts them by enum declaration order.
        // sortedWith is stable, so orders with the same status keep their loaded order.
        val readyOrders =
            orderContents.filter { it.statusEnum == READY || it.statusEnum == IN_PROGRESS }
                .sortedWith(StatusComparator())
        return readyOrders
    }

    override fun getLastDeliveryDateFormatted(): String? {
        val customer = getCustomer() ?: return null
        // Turns the offset timestamp of the last delivery into day/month/year. A customer with no
        // order stats passes a null input.
        return DateUtils.reformatDate(
            inFormat = "yyyy-MM-dd'T'HH:mm:ssXXX",
            outFormat = "dd/MM/yyyy",
            input = customer.ordersStats?.delivered?.lastDeliveryDate
        )
    }

    override suspend fun loadOrders(): Result<List<OrderContent>> {
        val result: Result<CustomerOrder> = try {
            val response = apiServiceManager.customersService.getOrderListAsync()
            // A null body becomes an ApiException with the response code, which the catch below
            // turns into a failure result.
            val body = response.unwrap()
                ?: throw ApiException(
                    response.code(),
                    "Response body is null but expected type " + CustomerOrder::class.simpleName + " is not Unit"
                )
            Result.success(body)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops, rather than being logged as a
            // failed call.
            if (e is CancellationException) {
                throw e
            }
            Logger.d(e, "API Call failed")
            Result.failure(e)
        }
        return result.onSuccess {
            orderContents.clear()
            orderContents.addAll(it.content())
            // Posts true only if the very first load succeeds. A failed first load still clears
            // the flag, so a later success posts false.
            EventBus.post(FirstRunState(isFirstLoad))
            Logger.i("loadOrderAsync success")
        }.onFailure {
            Logger.d(it, "loadOrderAsync error")
        }.also {
            // Runs after success and failure alike.
            isFirstLoad = false
        }.map {
            it.content()
        }
    }

    override fun clearOrders() {
        orderContents.clear()
    }

    override fun getInProgressOrders(): List<OrderContent> {
        return orderContents.filter { it.statusEnum == IN_PROGRESS }
    }

    override fun getSiteName(orders: List<OrderContent>): String? {
        // Despite its name, this is true only when exactly one distinct non-null site id exists.
        // Ids A, A, null give one, so the first order's site name is returned; A, B or an empty
        // list give null.
        val hasDifferentSites = orders.map { it.site?.id }.filterNotNull().distinct().count() == 1
        return if (hasDifferentSites) orders.firstOrNull()?.site?.name else null
    }

    override fun getOrders(): List<OrderContent> = orderContents

    override suspend fun launchOrders(
        dockId: String,
        orders: List<String>,
        siteId: String,
        deliveryMode: DeliveryMode
    ) {
        apiServiceManager.ordersService.launchOrders(
            launchOrdersBody = LaunchOrdersBody(dockId = dockId, ordersList = orders.map { LaunchOrder(it) }),
            deliveryModeType = deliveryMode.type,
            siteId = siteId
        ).unwrap()
    }

    override fun getReadyOrders(): List<OrderContent> {
        return orderContents.filter { it.statusEnum == READY }
    }

    private class StatusComparator : Comparator<OrderContent> {
        override fun compare(o1: OrderContent, o2: OrderContent): Int {
            return compareValues(o1.statusEnum.ordinal, o2.statusEnum.ordinal)
        }

    }

    private fun getCustomer(): Customer? = customerRepository.customer
}
