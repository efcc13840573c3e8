/*
 * Keeps the user's booked home-delivery slot in a state flow and uses the deliveries API to list,
 * book, refresh and delete slots. Each API call is wrapped in a Result. Coroutine cancellation is
 * rethrown, and a null body becomes an ApiException, except for delete, where an empty body counts
 * as success. Building the object starts a polling pipeline on the external scope. It combines
 * delivery mode, foreground state and connection, and while all three allow it, it calls
 * refreshSlot at once and then every five minutes; otherwise it clears the local slot. A
 * server-reported expired booking clears the slot and sends a one-shot event on eventFlow.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.lad.bookingslot.BookingSlot
import com.lanlevio.chronodrive.model.api.lad.bookingslot.BookingSlotBody
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.DeliveriesSlots
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HomeDeliverySlotRepositoryImpl(private val apiServiceManager: ChronodriveApiClient, private val externalScope: CoroutineScope, private val userConnectionProvider: UserConnectionProvider, private val deliveryModeRepository: DeliveryModeRepository, private val appLifecycleObserverManager: AppLifecycleObserverManager) : HomeDeliverySlotRepository {
    /**
     * Null means no booking is known locally. It is written by bookSlot, refreshSlot, deleteSlot,
     * polling shutdown and the disconnect check.
     */
    private val selectedSlot = MutableStateFlow<BookingSlot?>(null)
    override val bookingSlotFlow: StateFlow<BookingSlot?> = selectedSlot.asStateFlow()
    /**
     * With replay 0 and no extra buffer, an event emitted while nothing collects is lost, and emit
     * waits for the current collectors.
     */
    private val _eventFlow = MutableSharedFlow<AppEvent>(replay = 0)
    override val eventFlow: Flow<AppEvent> = _eventFlow.asSharedFlow()

    private val pollRequested = AtomicBoolean(false)

    /**
     * getAndSet lets only one caller see each request; a second call returns false until
     * requestRefresh sets the flag again.
     */
    override fun consumePollRequest(): Boolean = pollRequested.getAndSet(false)
    private val POLL_INTERVAL = 5.minutes

    /**
     * Init blocks and property initializers run in textual order, so this runs after the fields
     * above are set, and polling begins as soon as the object is built.
     */
    init {
        startPolling()
    }

    override suspend fun getDeliveriesSlots(latitude: String?, longitude: String?): Result<DeliveriesSlots> {
        return try {
            val deliveriesService = apiServiceManager.deliveriesService
            val response = deliveriesService.getDeliveriesSlotsAsync(latitude, longitude)
            // A null body becomes a failure carrying the HTTP code, so callers never get a success
            // holding null.
            val slots = response.unwrap()
                ?: throw ApiException(response.code(), "Response body is null but expected type ${DeliveriesSlots::class.simpleName} is not Unit")
            Result.success(slots)
        } catch (e: Exception) {
            // Rethrown so that cancelling the calling coroutine is not turned into a failed
            // Result.
            if (e is CancellationException) throw e
            Logger.error(e, "API Call failed")
            Result.failure(e)
        }
    }

    override suspend fun bookSlot(slotKey: String): Result<BookingSlot> {
        val result = try {
            val deliveriesService = apiServiceManager.deliveriesService
            val body = BookingSlotBody(slotKey)
            val response = deliveriesService.postBookingSlotAsync(body)
            val bookingSlot = response.unwrap()
                ?: throw ApiException(response.code(), "Response body is null but expected type ${BookingSlot::class.simpleName} is not Unit")
            Result.success(bookingSlot)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "API Call failed")
            Result.failure(e)
        }

        // Publishing here lets bookingSlotFlow observers see the new booking; on failure the
        // previously stored slot is left unchanged.
        result.onSuccess { bookingSlot ->
            selectedSlot.value = bookingSlot
        }

        result.onFailure {
            Logger.error(it, "Error booking slot")
        }

        return result
    }

    override fun requestRefresh() {
        pollRequested.set(true)
    }

    override suspend fun refreshSlot() {
        // When disconnected, the slot has already been cleared and no request is made.
        if (clearIfNotConnected()) return

        val result = try {
            val deliveryService = apiServiceManager.deliveriesService
            val response = deliveryService.getBookedSlotAsync()
            val bookingSlot = response.unwrap()
                ?: throw ApiException(response.code(), "Response body is null but expected type ${BookingSlot::class.simpleName} is not Unit")
            Result.success(bookingSlot)

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "API Call failed")
            Result.failure(e)
        }

        result.onSuccess { bookingSlot ->
            selectedSlot.value = bookingSlot
        }
        // Only a BOOK_EXPIRED error clears the slot; any other failure keeps the last known slot.
        result.onFailure {
            handleBookExpired(it)
            Logger.error(it, "Failed to refresh home delivery slot")
        }
    }

    override suspend fun deleteSlot() {
        // With no local slot, no delete request is sent.
        if (selectedSlot.value == null) return

        val result = try {
            val deliveryService = apiServiceManager.deliveriesService
            val response = deliveryService.deleteBookedSlotAsync()
            // An empty body is a valid answer for a delete
            Result.success(response.unwrap() ?: Unit)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "API Call failed")
            Result.failure(e)
        }

        result.onSuccess {
            selectedSlot.value = null
            Logger.debug("Slot deleted successfully")
        }

        result.onFailure { error ->
            if (error is ApiException && error.code == 404) {
                selectedSlot.value = null
                Logger.debug("Slot already deleted (404), clearing local state")
            } else {
                Logger.warning(error, "Failed to delete slot")
            }
        }
    }

    /**
     * When true, the flow emits Unit immediately, which triggers a refresh, then waits five
     * minutes before emitting again. When false, it clears the slot and returns an empty flow, so
     * no refresh happens until an input changes.
     */
    private fun getPollingFlow(shouldPoll: Boolean) = if (shouldPoll) {
        Logger.debug("Polling STARTED")
        flow {
            while (true) {
                emit(Unit)
                delay(POLL_INTERVAL)
            }
        }
    } else {
        if (selectedSlot.value != null) {
            Logger.debug("Polling STOPPED. Clearing local slot.")
            selectedSlot.value = null
        }
        flowOf<Unit>()
    }

    private suspend fun handleBookExpired(error: Throwable) {
        // The expiry marker may come in either the message (the error title) or the error detail.
        if (error is ApiException && (error.message?.contains("BOOK_EXPIRED") == true || error.detail?.contains("BOOK_EXPIRED") == true)) {
            Logger.info("Slot expired, clearing local state")
            selectedSlot.value = null
            // This call suspends until collectors take the event, so refreshSlot, and with it the
            // polling loop, waits here.
            _eventFlow.emit(AppEvent.ShowInfoSnack)
        }
    }

    /**
     * Returns true when the caller should stop because the user is disconnected.
     */
    private fun clearIfNotConnected(): Boolean {
        if (!userConnectionProvider.isConnected()) {
            if (selectedSlot.value != null) {
                selectedSlot.value = null
                Logger.debug("User not connected: clearing local slot state")
            }
            return true
        }
        return false
    }

    private fun shouldEnablePolling(mode: DeliveryMode, isForeground: Boolean, isConnected: Boolean): Boolean {
        // For example, home mode in the foreground but disconnected yields false, which stops
        // polling.
        val enable = mode.isDeliveryHome() && isForeground && isConnected
        if (!enable) {
            Logger.verbose("Polling disabled (Mode=$mode, Fg=$isForeground, Conn=$isConnected)")
        }
        return enable
    }

    private fun startPolling() {
        // combine waits for a first value from each source. flatMapLatest cancels the running
        // ticker whenever any input changes, so at most one loop runs. emit suspends until onEach
        // finishes refreshSlot, so the five-minute delay counts from the end of each refresh.
        combine(
            deliveryModeRepository.deliveryModeFlow,
            appLifecycleObserverManager.isForeground,
            userConnectionProvider.isUserConnectedFlow(),
            ::shouldEnablePolling
        )
            .flatMapLatest { shouldPoll -> getPollingFlow(shouldPoll) }
            .onEach { refreshSlot() }
            .launchIn(externalScope)
    }
}
