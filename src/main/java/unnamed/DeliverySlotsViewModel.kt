/*
 * Drives the home-delivery slot picker: it loads the customer's address, a CMS bubble message and
 * the available slots, groups the slots into selectable days, and books the chosen slot. All
 * screen data lives in one immutable state held in `_uiState`, and `stateFlow` combines it with
 * the toast events. Loading runs `refreshDeliveryAddress`, then `loadDeliveriesSlots`, which
 * builds the day list, restores any cached booking and ends by calling `applySelectedDay`. That
 * call fills the slot lists and the scroll direction for the chosen day. Changes of delivery mode
 * and of the address on resume can close the screen or reload it.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.DeliveriesSlots
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Slot
import com.lanlevio.chronodrive.model.lad.slot.SlotDay
import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeliverySlotsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository
): BaseViewModel(), AppLifecycleObserver {

    private val compositeDisposable = CompositeDisposable()
    private val _uiState = MutableStateFlow(DeliverySlotsUiState())
    /**
     * Starts true and is cleared when the accessibility setting that disables toast disappearance
     * is on; it is passed as `isTemporaryMessageEnabled` to the success snack after a booking.
     */
    private var _isToastDisappearanceEnabled: Boolean = true

    @Inject
    lateinit var cmsManager: CmsMessageProvider

    @Inject
    lateinit var homeDeliverySlotRepository: HomeDeliverySlotRepository

    @Inject
    lateinit var snackManager: SnackManager

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var deliveryModeRepository: DeliveryModeRepository

    @Inject
    lateinit var userConnectionProvider: UserConnectionProvider

    @Inject
    lateinit var getCurrentDeliveryInformationUseCase: DeliveryInformationResolver

    @Inject
    lateinit var appContext: Context
    /**
     * Property initializers run in declaration order, so `toastManager` must stay above
     * `stateFlow`, which hands it to the builder as the event handler.
     */
    val toastManager = ToastManager(settingsRepository)

    val stateFlow = StateFlowBuilder()
        .withStateFlow(_uiState)
        .withEventHandler(toastManager)
        .getStateFlow()

    init {
        // Must run first: the two calls below read the `lateinit` injected fields, and reading
        // them before injection throws `UninitializedPropertyAccessException`.
        injectApplicationComponent()
        observeDeliveryModeChanges()
        refreshDeliveryAddress()

        _isToastDisappearanceEnabled = !settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED)
    }

    private fun setBusy(isBusy: Boolean) {
        _uiState.update { it.copy(isBusy = isBusy) }
    }

    fun currentDeliveryInformation(): CustomerDeliveryInformation? =
        getCurrentDeliveryInformationUseCase.resolveDeliveryInformation()

    private fun observeDeliveryModeChanges() {
        viewModelScope.launch {
            deliveryModeRepository.deliveryModeFlow.collect { deliveryMode ->
                Logger.log("Delivery mode has changed to $deliveryMode")
                // The view closes whenever the mode is drive. In any other mode it closes only
                // when eligibility is explicitly false, so null delivery information (the `==
                // false` test fails) keeps it open.
                if (!deliveryMode.isDeliveryDrive()) {
                    if (currentDeliveryInformation()?.isEligibleToHomeDelivery() == false) {
                        setShouldCloseView(true)
                    }
                } else {
                    setShouldCloseView(true)
                }
            }
        }
    }

    /**
     * Any exception from the CMS call is logged and leaves the state unchanged. A null message
     * resets all four bubble fields to null.
     */
    fun getBubbleMessage() {
        viewModelScope.launch {
            runCatching {
                val cmsBubbleMessageContent = cmsManager.getCmsMessage(targetPage = "lad_slot")
                _uiState.update { s ->
                    s.copy(
                        bubbleMessageTitle = cmsBubbleMessageContent?.headerText(),
                        bubbleMessageContent = cmsBubbleMessageContent?.mainText(),
                        bubbleMessageButtonLabel = cmsBubbleMessageContent?.buttonLabel(),
                        bubbleMessageButtonRedirect = cmsBubbleMessageContent?.redirect(),
                    )
                }
            }.onFailure {
                Logger.error(it, "Unable to get the bubble message")
            }
        }
    }

    /**
     * Build the list of [SlotDay]s from the fetched deliveries slots.
     * Groups slots by date, in date order, and creates a [SlotDay] for each unique local date,
     * marked available when at least one of its slots is.
     */
    fun buildSlotDays(
        deliveriesSlots: DeliveriesSlots,
        todayLabel: String,
        tomorrowLabel: String
    ): List<SlotDay> {
        // Null results give an empty day list. Every slot whose start date parses belongs to
        // exactly one returned day.
        val results = deliveriesSlots.results ?: return emptyList()
        val today = LocalDate.now()

        // A missing start date or one that `ZonedDateTime.parse` rejects throws, and that slot is
        // dropped rather than failing the whole list.
        val datedSlots = results.mapNotNull { slot ->
            try {
                val zonedDateTime = ZonedDateTime.parse(slot.startDate)
                // `toLocalDate` keeps the calendar date in the string's own offset, not the device
                // zone, so a start at 23:30+02:00 stays on that same day.
                val localDate = zonedDateTime.toLocalDate()
                localDate to slot
            } catch (e: Exception) {
                Logger.d(e, "Failed to parse ISO date: ${slot.startDate}")
                null
            }
        }

        // `toSortedMap` orders the days by ascending `LocalDate`. `groupBy` keeps each day's slots
        // in their original order.
        return datedSlots.groupBy { it.first }
            .toSortedMap()
            .map { (date, pairs) ->
                val slots = pairs.map { it.second }
                val isAvailable = slots.any { it.isAvailable == true }
                // The cast always succeeds because the map keys are already `LocalDate`. A day is
                // available only when at least one slot has `isAvailable == true`, so null counts
                // as unavailable.
                val slotDay = getSlotDay(date as LocalDate, today, todayLabel, tomorrowLabel)
                slotDay.isAvailable = isAvailable
                slotDay
            }
    }

    /**
     * Apply selected day change : filter the slots of the selected day from the fetched deliveries slots,
     * update the scroll direction, and push to the UI state.
     */
    fun applySelectedDay(newSelectedDay: SlotDay?) {
        val currentState = _uiState.value
        val oldSlotDay = currentState.selectedDay
        val slotDays = currentState.dayList

        // Direction is computed only when a list is already shown. `indexOf` uses equality, so an
        // old day not in the list gives -1. For example, old index 2 and new index 0 scroll left,
        // while equal indices or a -1 old index scroll right.
        val scroll = if (currentState.slotList.isNotEmpty() && newSelectedDay != null) {
            val oldIndex = slotDays.indexOf(oldSlotDay)
            val newIndex = slotDays.indexOf(newSelectedDay)
            if (oldIndex > newIndex) ScrollDirection.SCROLL_TO_LEFT else ScrollDirection.SCROLL_TO_RIGHT
        } else {
            ScrollDirection.SCROLL_DEFAULT
        }

        // A null day falls back to the first day, or stays null with an empty day list, in which
        // case no slot matches and the list is empty.
        val selectedDay = newSelectedDay ?: slotDays.firstOrNull()

        // Slots are matched to the selected day with the same parsing as `buildSlotDays`, so a
        // slot dropped there is never listed here.
        val slots = currentState.deliveriesSlots.results
            ?.filter { slot ->
                selectedDay?.let { day ->
                    if (!slot.startDate.isNullOrEmpty()) {
                        try {
                            val slotDate = ZonedDateTime.parse(slot.startDate).toLocalDate()
                            slotDate == day.localDate
                        } catch (e: Exception) {
                            Logger.d(e, "Failed to parse slot date for filtering: ${slot.startDate}")
                            false
                        }
                    } else false
                } ?: false
            }
            ?.sortedWith(SlotDateComparator())
            ?: emptyList()

        // `slotList` is replaced only while empty. Otherwise the shown list stays until
        // `resetSlotListScroll` copies `nextSlotList` into it and resets the scroll.
        _uiState.update {
            it.copy(
                selectedDay = selectedDay,
                slotList = if (it.slotList.isEmpty()) slots else it.slotList,
                nextSlotList = slots,
                scroll = scroll
            )
        }

        if (slots.isNotEmpty()) {
            trackingManager.trackDeliverySlots(
                slotDay = selectedDay?.day ?: "",
                slotList = slots
            )
        }
    }

    fun getSlotDay(
        slotDate: LocalDate,
        todayDate: LocalDate,
        todayLabel: String,
        tomorrowLabel: String
    ): SlotDay {
        // Whole days from today to the slot date: 0 gives the today label and 1 the tomorrow
        // label, each with no day number. Any other value, past days included, gives the French
        // weekday. For example, a Monday the 14th yields "Lundi" and "14".
        val daysDiff = ChronoUnit.DAYS.between(todayDate, slotDate)
        val day: String
        val dayNumber: String

        when (daysDiff) {
            0L -> {
                day = todayLabel.replaceFirstChar { it.uppercase(Locale.ROOT) }
                dayNumber = ""
            }
            1L -> {
                day = tomorrowLabel.replaceFirstChar { it.uppercase(Locale.ROOT) }
                dayNumber = ""
            }
            else -> {
                day = slotDate.dayOfWeek
                    .getDisplayName(TextStyle.FULL, Locale.FRANCE)
                    .replaceFirstChar { it.uppercase(Locale.ROOT) }
                dayNumber = slotDate.dayOfMonth.toString()
            }
        }

        return SlotDay(day, dayNumber, slotDate)
    }


    /**
     * The address is written synchronously before the two asynchronous loads, so `onResume`
     * compares against the new address at once.
     */
    fun refreshDeliveryAddress() {
        _uiState.update { s ->
            s.copy(address = currentDeliveryInformation()?.addressSingleLine() ?: "")
        }
        getBubbleMessage()
        loadDeliveriesSlots()
    }

    /**
     * Load delivery slots from the API and refresh the state with the new data.
     */
    fun loadDeliveriesSlots() {
        viewModelScope.launch {
            // The resolver is called separately for each coordinate. Both may be null and are
            // passed to the repository as they are.
            val latitude = currentDeliveryInformation()?.latitude()
            val longitude = currentDeliveryInformation()?.longitude()

            homeDeliverySlotRepository.getDeliveriesSlots(
                latitude = latitude,
                longitude = longitude
            ).onSuccess { deliveriesSlots ->
                if (deliveriesSlots == null) {
                    Logger.log("loadDeliveriesSlots succeed but no result")
                } else {
                    val todayLabel = appContext.getString(R.string.common_today)
                    val tomorrowLabel = appContext.getString(R.string.common_tomorrow)

                    // A failure while building the days degrades to an empty day list instead of
                    // skipping the state update.
                    val dayList = runCatching {
                        buildSlotDays(deliveriesSlots, todayLabel, tomorrowLabel)
                    }.onFailure { e ->
                        Logger.d(e, "Failed to get day list")
                    }.getOrDefault(emptyList())
                    // A cached booking is matched back to a fetched slot by exact string equality
                    // of both start and end.
                    val cachedBooking = homeDeliverySlotRepository.bookingSlotFlow.value

                    val selectedSlot = cachedBooking?.let { booking ->
                        deliveriesSlots.results?.firstOrNull { s ->
                            s.startDate == booking.startsAt && s.endDate == booking.endsAt
                        }
                    }

                    // The day of the restored booking, or null when there is no booking, no
                    // matching slot or an unparseable date.
                    val selectedDay = selectedSlot?.let { slot ->
                        if (!slot.startDate.isNullOrEmpty()) {
                            try {
                                val slotDate = ZonedDateTime.parse(slot.startDate).toLocalDate()
                                dayList.firstOrNull { it.localDate == slotDate }
                            } catch (e: Exception) {
                                Logger.d(e, "Failed to parse selected slot date for matching")
                                null
                            }
                        } else null
                    }

                    _uiState.update { s ->
                        s.copy(
                            selectedDay = selectedDay,
                            slotSelected = selectedSlot,
                            deliveriesSlots = deliveriesSlots,
                            dayList = dayList
                        )
                    }

                    // Must follow the state update, since `applySelectedDay` reads `dayList` and
                    // `deliveriesSlots` from `_uiState`. A null day there selects the first day.
                    applySelectedDay(_uiState.value.selectedDay)
                }
            }.onFailure { throwable ->
                Logger.d(throwable, "Failed to load deliveries slots API")

                toastManager.showError(appContext.getString(R.string.common_failure))
            }

            // Busy is cleared after success, an empty result or a failure alike.
            setBusy(false)
        }
    }

    fun setShouldCloseView(shouldClose: Boolean) {
        _uiState.update { s -> s.copy(shouldCloseView = shouldClose) }
    }

    fun setShouldShowDiscoveryAlert(newShouldShowDiscoveryAlert: Boolean) {
        _uiState.update { s -> s.copy(shouldShowDiscoveryAlert = newShouldShowDiscoveryAlert) }
    }

    /** The visitor goes to sign in or create an account from the discovery alert, which closes. */
    fun prepareAuthentication() {
        setShouldShowDiscoveryAlert(false)
    }

    /**
     * Shows the list staged by `applySelectedDay` and ends the directional scroll.
     */
    fun resetSlotListScroll() {
        _uiState.update {
            it.copy(
                slotList = _uiState.value.nextSlotList,
                scroll = ScrollDirection.SCROLL_DEFAULT
            )
        }
    }

    /**
     * Track the slot selection and book the slot, closing the view on success.
     * In discovery mode, trigger the discovery alert instead.
     */
    fun saveBookingSlot(slot: Slot) {
        val currentUiState = _uiState.value

        // Selection is tracked before the discovery check, so it is recorded even when no booking
        // follows. A missing price is sent as 0.0.
        trackingManager.trackSlotSelected(
            currentUiState.selectedDay?.day.orEmpty(),
            slot.time(),
            slot.price?.value ?: 0.0
        )

        // In discovery mode only the alert is raised. Busy is never set and nothing is booked.
        if (DiscoveryModeChecker.isDiscoveryMode(userConnectionProvider)) {
            setShouldShowDiscoveryAlert(true)
            return
        }

        viewModelScope.launch {
            setBusy(true)

            homeDeliverySlotRepository.bookSlot(
                slotKey = slot.key ?: ""
            ).onSuccess { bookingSlot ->
                val message = appContext.getString(
                    R.string.cart_information_slot_reserved,
                    bookingSlot?.expirationHour()
                )
                // The success snack shows the booking's expiration hour. The view then closes, and
                // busy is not reset here.
                snackManager.show(
                    Snack(
                        snackEnum = SnackType.SUCCESS,
                        message = message,
                        isTemporaryMessageEnabled = _isToastDisappearanceEnabled
                    )
                )
                setShouldCloseView(true)
            }.onFailure { throwable ->
                val apiException = throwable as? ApiException
                // On failure the screen is unlocked and the selected slot cleared so that another
                // one can be picked.
                _uiState.update { it.copy(isBusy = false, slotSelected = null) }

                // Checked in order: an HTTP 404 code first, then the two network-message
                // substrings. A throwable that is not an `ApiException`, or any other message,
                // gets the generic reservation error.
                val errorMessageRes = when {
                    apiException?.code == 404 -> R.string.delivery_slot_reservation_not_found
                    apiException?.message?.contains("No network available") == true ->
                        R.string.delivery_slot_select_internet_unavailable
                    apiException?.message?.contains("Unable to resolve host") == true ->
                        R.string.delivery_slot_select_internet_unavailable
                    else -> R.string.delivery_slot_select_reservation_error
                }

                toastManager.showError(appContext.getString(errorMessageRes))
            }
        }
    }

    /**
     * Clear the cached slots.
     */
    fun refreshSlots() {
        homeDeliverySlotRepository.requestRefresh()
    }

    fun selectDay(newSelectedDay: SlotDay) {
        // The analytics chapter is the day label in lower case, for example "demain" for the
        // tomorrow label.
        trackingManager.trackClickAction(
            clickName = "select_lad_time",
            chapter1 = newSelectedDay.day.lowercase()
        )
        applySelectedDay(newSelectedDay)
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<AppLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<AppLifecycleObserver>.onDestroy(owner)
        compositeDisposable.dispose()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<AppLifecycleObserver>.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<AppLifecycleObserver>.onResume(owner)
        // Reloads only when the resolved address differs from the shown one. When no delivery
        // information resolves, null never equals the stored string, so every resume reloads.
        val info = getCurrentDeliveryInformationUseCase.resolveDeliveryInformation()
        if (info?.addressSingleLine() != _uiState.value.address) {
            setBusy(true)
            refreshDeliveryAddress()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super<AppLifecycleObserver>.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<AppLifecycleObserver>.onStop(owner)
    }

    /**
     * Orders slots by the raw `startDate` strings via `compareValues`, which puts null start dates
     * first; the order is text order, not parsed time.
     */
    private class SlotDateComparator : Comparator<Slot> {
        override fun compare(a: Slot, b: Slot): Int {
            return compareValues(a.startDate, b.startDate)
        }
    }
}
