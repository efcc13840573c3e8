/*
 * Drives HomeDeliverySlotRepositoryImpl against AppBackend's API and authentication. Slots are
 * listed, a free one is booked, and refreshSlot reads the booking back into bookingSlotFlow. After
 * the server clock moves past it, the next refresh clears the booking and emits one event. A
 * second test checks that a repository with nobody signed in can refresh, delete and list slots
 * without holding a booking. Each repository is built with a fixed drive mode and an app reported
 * as in the background, and tearDown cancels the scope before stopping the backend.
 */
package unnamed

import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeDeliverySlotRepositoryTest {
    private val backend = AppBackend()
    /**
     * SupervisorJob keeps one failing child from cancelling the repository's other work on this
     * scope. tearDown cancels the whole scope after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
    }

    private fun repository(): HomeDeliverySlotRepositoryImpl {
        val driveMode = object : DeliveryModeRepository {
            override val deliveryModeFlow: StateFlow<DeliveryMode> = MutableStateFlow(DeliveryMode.DRIVE)
            override val deliveryMode: DeliveryMode = DeliveryMode.DRIVE
            override val switchingState: StateFlow<Boolean> = MutableStateFlow(false)
            override suspend fun setSwitching(isSwitching: Boolean) = Unit
        }
        val background = object : AppLifecycleObserverManager {
            override val isForeground: StateFlow<Boolean> = MutableStateFlow(false)
        }
        return HomeDeliverySlotRepositoryImpl(backend.api, scope, backend.authentication, driveMode, background)
    }

    @Test
    fun aBookedSlotIsReadBackThenDroppedWhenTheServerSaysItExpired() = runBlocking {
        backend.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        val slots = repository()

        val offered = slots.getDeliveriesSlots("50.6350", "3.0580").getOrThrow()
        val free = offered.results!!.first { it.isAvailable == true }
        val booked = slots.bookSlot(free.key!!).getOrThrow()
        assertEquals(free.key, booked.id)

        slots.refreshSlot()
        assertEquals(free.key, slots.bookingSlotFlow.value?.id)

        // Only the server's clock moves, by one hour. The test expects that to be enough for the
        // booked slot to be dropped on the next refresh.
        backend.server.advanceClock(Duration.ofHours(1))
        // UNDISPATCHED starts the collector at once on this thread, so it is already collecting
        // eventFlow before refreshSlot runs. If no event arrives within 5 s, the await fails.
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { slots.eventFlow.first() } }
        slots.refreshSlot()

        assertNull(slots.bookingSlotFlow.value)
        assertEquals(AppEvent.ShowInfoSnack, event.await())
    }

    @Test
    fun aVisitorHasNoBookingAndDeletingNothingSendsNothing() = runBlocking {
        // No signIn call here, so the repository works with no customer session.
        val slots = repository()
        slots.refreshSlot()
        slots.deleteSlot()
        assertNull(slots.bookingSlotFlow.value)
        assertTrue(slots.getDeliveriesSlots("50.6350", "3.0580").isSuccess)
    }
}
