/*
 * Loads the signed-in customer's orders through OrderManagerImpl and checks the ready and
 * in-progress lists it derives from them. It also checks the FirstRunState values posted on the
 * EventBus. The customer record is refreshed before the manager is built over the customer
 * repository.
 */
package unnamed

import io.reactivex.rxjava3.observers.TestObserver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderManagerTest {
    private val backend = AppBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun openOrdersAreLoadedAndSortedByStatusInProgressFirst() = runBlocking {
        backend.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        val customers = backend.customers()
        customers.refreshCustomer().getOrThrow()
        val orders = OrderManagerImpl(backend.api, customers)
        val firstRun = TestObserver<FirstRunState>()
        // Subscribed before the first loadOrders, so the event from that first load is recorded.
        EventBus.observe(FirstRunState::class.java).subscribe(firstRun)

        val loaded = orders.loadOrders().getOrThrow()

        assertEquals(setOf("O-880105", "O-880131"), loaded.map { it.id }.toSet())
        // PENDING is shown as in progress, READY_TO_DELIVER as ready; in progress sorts first
        assertEquals(listOf("O-880131", "O-880105"), orders.getReadyOrInProgressOrders().map { it.id })
        assertEquals(listOf("O-880105"), orders.getReadyOrders().map { it.id })
        assertEquals(listOf("O-880131"), orders.getInProgressOrders().map { it.id })
        assertFalse(orders.isNewCustomer())
        firstRun.assertValue(FirstRunState(true))

        orders.loadOrders().getOrThrow()
        // The second load posts FirstRunState(false), after the first load's true.
        firstRun.assertValues(FirstRunState(true), FirstRunState(false))
        // Ending on Unit makes runBlocking return Unit rather than the TestObserver from
        // assertValues, since JUnit needs a test method that returns nothing.
        Unit
    }
}
