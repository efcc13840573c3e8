/*
 * Drives the delivery slot picker screen: it loads the slots and a CMS header text, builds the
 * list of days, filters the slots for the selected day and books a chosen slot. All screen data
 * lives in one MutableStateFlow of DeliverySlotsUiState, which is replaced by copies and merged
 * with the error toast state into the public state flow. Network calls run in viewModelScope
 * coroutines, and their exceptions become ApiResponseError values. The delivery mode subscription
 * is held in a CompositeDisposable that onDestroy disposes. refresh runs on creation, and again on
 * resume when the address has changed; loading the slots feeds buildDays and then
 * updateSelectedDay.
 */
package com.lanlevio.chronodrive.compose.ui.lad.delivery_slots

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.ApiResponseError
import com.lanlevio.chronodrive.model.api.cms.bubble.CmsBubbleMessageContent
import com.lanlevio.chronodrive.model.api.lad.bookingslot.BookingSlot
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.DeliveriesSlots
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Slot
import com.lanlevio.chronodrive.model.lad.slot.SlotDay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.ApiException
import unnamed.AppComponent
import unnamed.BaseViewModel
import unnamed.BookingSlotManager
import unnamed.ChronodriveUserManager
import unnamed.CmsManager
import unnamed.DateFormatter
import unnamed.DeliveryModeManager
import unnamed.DeliverySlotsScreenState
import unnamed.DeliverySlotsUiState
import unnamed.ErrorToastComponent
import unnamed.Fl0
import unnamed.MessageBanner
import unnamed.MessageType
import unnamed.QI
import unnamed.ScrollDirection
import unnamed.SnackManager
import unnamed.TextFormatter
import unnamed.applyDefaults
import unnamed.derivedStateFlow

class DeliverySlotsViewModel(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(), QI {

    /**
     * The lateinit fields below are set through inject; init already reads several of them, so
     * they must be set before those calls or the read throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var appContext: Context

    @Inject lateinit var cmsManager: CmsManager

    @Inject lateinit var bookingSlotManager: BookingSlotManager

    @Inject lateinit var chronodriveUserManager: ChronodriveUserManager

    @Inject lateinit var snackManager: SnackManager

    @Inject lateinit var trackingManager: AnalyticsTracker

    @Inject lateinit var deliveryModeManager: DeliveryModeManager

    /**
     * Holds the delivery mode subscription until onDestroy disposes it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Single source of truth for the screen; every setter swaps in a modified copy, so collectors
     * of state see each change.
     */
    private val uiState = MutableStateFlow(DeliverySlotsUiState())
    /**
     * Its state flow is the second input, index 1, of the combined screen state below.
     */
    val errorToast = ErrorToastComponent()

    // Screen state derived from the UI state and the error toast state
    val state: StateFlow<DeliverySlotsScreenState> =
        arrayOf<StateFlow<*>>(uiState, errorToast.state).let { flows ->
            derivedStateFlow(
                CombinedStateInitializer(flows),
                CombinedStateSource(arrayOf<Flow<*>>(*flows))
            )
        }

    /**
     * Order matters: the delivery mode subscription starts before the first load, and refresh
     * records the address that onResume later compares against. bookingSlotManager.enabled is set
     * to false last and only goes back to true through enableBookingSlots.
     */
    init {
        initialize()
        observeDeliveryMode()
        refresh()
        bookingSlotManager.enabled = false
    }

    private fun observeDeliveryMode() {
        deliveryModeManager.observe()
            .applyDefaults()
            .subscribe {
                d { "Delivery mode has changed to $it" }

                // Closes the screen in home delivery mode or when eligibility is explicitly false;
                // a null eligibility does not close it, because the check is == false rather than
                // != true.
                if (deliveryModeManager.isHomeDelivery ||
                    chronodriveUserManager.customerDeliveryInformation?.isEligibleToHomeDelivery == false) {
                    setShouldClose(shouldClose = true)
                }
            }
            .addTo(disposables)
    }

    override fun onResume(owner: Fl0) {
        super.onResume(owner)

        // With no delivery info this gives null, while refresh stored an empty string in that
        // case, so the values differ and every resume reloads.
        val info = chronodriveUserManager.customerDeliveryInformation
        if (info?.addressSingleLine() != uiState.value.address) {
            // Loading is set here and cleared by loadDeliveriesSlots once its request ends, on
            // success or on error.
            setLoading(true)
            refresh()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        uiState.update { it.copy(isLoading = isLoading) }
    }

    fun setShouldClose(shouldClose: Boolean) {
        uiState.update {
            it.copy(
                shouldClose = shouldClose
            )
        }
    }

    fun setShowAddressRequired(showAddressRequired: Boolean) {
        uiState.update {
            it.copy(
                showAddressRequired = showAddressRequired
            )
        }
    }

    /**
     * Defaults to false, so calling it with no argument clears the flag.
     */
    fun setRefreshing(isRefreshing: Boolean = false) {
        uiState.update {
            it.copy(
                isRefreshing = isRefreshing
            )
        }
    }

    override fun onDestroy(owner: Fl0) {
        super.onDestroy(owner)
        disposables.dispose()
    }

    fun saveBookingSlot(slot: Slot) {
        // Tracking comes first, with an empty day and a 0.0 price when those are missing, then the
        // address check decides whether to book.
        trackingManager.trackSlotSelected(
            uiState.value.selectedDay?.day ?: "",
            slot.time(),
            slot.price?.value ?: 0.0
        )
        // Without a delivery address no request is sent; the screen is only flagged to show that
        // an address is required.
        if (!chronodriveUserManager.hasDeliveryAddress()) {
            setShowAddressRequired(true)
        } else {
            viewModelScope.launch {
                // Result and error are captured in locals so that the outcome is handled once,
                // after the try block.
                var bookedSlot: BookingSlot? = null
                var error: ApiResponseError? = null

                setLoading(true)
                // ApiException is caught first to keep its code, error and detail; any other
                // exception keeps only its message.
                try {
                    bookedSlot = bookingSlotManager.saveSlot(slot)
                } catch (e: ApiException) {
                    d { "ApiException code: ${e.code()} error: ${e.error()} message: ${e.detail()}" }
                    error = ApiResponseError(e, e.code(), e.error(), e.detail())
                } catch (e: Exception) {
                    d { "Exception error is ${e.message}" }
                    error = ApiResponseError(e, error = e.message)
                }
                // On failure the loading flag is cleared and the selected slot is reset to null.
                if (error != null) {
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            selectedSlot = null
                        )
                    }
                    errorToast.show(
                        appContext.getString(
                            when {
                                error.code == 404 -> R.string.lad_delivery_slots_error
                                error.error?.contains("No network available") == true -> R.string.general_no_internet
                                error.error?.contains("Unable to resolve host") == true -> R.string.general_no_internet
                                else -> R.string.general_error
                            }
                        )
                    )
                } else {
                    // On success a banner shows the booked slot's expiration hour, and then the
                    // screen is asked to close.
                    snackManager.show(
                        MessageBanner(
                            messageType = MessageType.SUCCESS,
                            message = appContext.getString(
                                R.string.lad_delivery_booking_confirmation,
                                bookedSlot?.expirationHour()
                            )
                        )
                    )
                    setShouldClose(shouldClose = true)
                }
            }
        }
    }

    fun enableBookingSlots() {
        bookingSlotManager.enabled = true
    }

    fun onDaySelected(newSelectedDay: SlotDay) {
        // The day label is lowercased for the tracking event before the selection changes.
        trackingManager.trackEvent("select_lad_time", newSelectedDay.day.lowercase())
        updateSelectedDay(newSelectedDay)
    }

    fun resetScroll() {
        // bookedSlot is copied with its own value, so only scrollDirection actually changes.
        uiState.update {
            it.copy(
                bookedSlot = uiState.value.bookedSlot,
                scrollDirection = ScrollDirection.SCROLL_DEFAULT
            )
        }
    }

    override fun inject(applicationComponent: AppComponent) {
        applicationComponent.inject(this)
    }

    private fun toSlotDay(date: String): SlotDay {
        // Parses a timestamp with a zone offset, reformats it as weekday, day of month and month
        // name, then capitalizes it; the result is the full label of the SlotDay.
        val day = TextFormatter.capitalize(
            DateFormatter.convert(
                fromFormat = "yyyy-MM-dd'T'HH:mm:ssXXX",
                toFormat = "EEEE d MMMM",
                date = date
            ) ?: ""
        )

        // Splitting at the first space only gives the weekday and the rest, day and month, as one
        // string.
        val dayValues = day.split(" ", limit = 2)
        val dayOfWeek = dayValues[0]
        // If the conversion returned null the label is empty, the split yields one element and
        // this index throws IndexOutOfBoundsException.
        val dayOfMonth = dayValues[1]
        return SlotDay(dayOfWeek, dayOfMonth, day)
    }

    fun buildDays(slots: DeliveriesSlots): List<SlotDay> {
        // mutableSetOf keeps insertion order, so the days follow the first appearance of their
        // slots in the results, and duplicates are dropped according to SlotDay equality.
        val slotDays = mutableSetOf<SlotDay>()
        slots.results?.forEach {
            slotDays.add(toSlotDay(it.startDate))
        }
        slotDays.forEach { day ->
            if (slots.results?.filter {
                    // The stored label was capitalized, so it is lowercased before comparing it
                    // with the formatter's output for the slot's start date.
                    day.full.lowercase() ==
                            DateFormatter.convert(
                                fromFormat = "yyyy-MM-dd'T'HH:mm:ssXXX",
                                toFormat = "EEEE d MMMM",
                                date = it.startDate,
                            ) && it.isAvailable == true
                }?.isNotEmpty() == true) {
                // A day is marked available as soon as one of its slots has isAvailable == true;
                // other days are left unchanged.
                day.available = true
            }
        }

        return slotDays.toList()
    }

    fun updateSelectedDay(day: SlotDay?) {
        var dayOfWeek = day
        var scrollDirection = ScrollDirection.SCROLL_DEFAULT
        // Scroll direction is only computed when a day's slots are already shown: if the current
        // day sits after the new one (index 3 versus 1) it scrolls left, otherwise right,
        // including equal indexes.
        if (uiState.value.daySlots.isNotEmpty()) {
            scrollDirection = if (uiState.value.days.indexOf(uiState.value.selectedDay) >
                uiState.value.days.indexOf(day)
            )
                ScrollDirection.SCROLL_TO_LEFT
            else
                ScrollDirection.SCROLL_TO_RIGHT
        }
        // A null day falls back to the first known day, or stays null when there are no days.
        if (dayOfWeek == null) {
            dayOfWeek = uiState.value.days.firstOrNull()
        }
        // Keeps the slots whose start formats to the chosen day's lowercased label, sorted by
        // start date; if there are no results, daySlots becomes empty.
        val filteredDaySlots =
            if (uiState.value.slots?.results != null) {
                uiState.value.slots!!.results!!.filter {
                    dayOfWeek?.full?.lowercase() ==
                            DateFormatter.convert(
                                fromFormat = "yyyy-MM-dd'T'HH:mm:ssXXX",
                                toFormat = "EEEE d MMMM",
                                date = it.startDate
                            )
                }.sortedWith(SlotStartDateComparator())
            } else null
        uiState.update {
            it.copy(
                selectedDay = dayOfWeek,
                daySlots = filteredDaySlots ?: emptyList(),
                scrollDirection = scrollDirection
            )
        }
        if (uiState.value.daySlots.isEmpty()) {
            uiState.update {
                it.copy(
                    bookedSlot = uiState.value.bookedSlot
                )
            }
        }
        // Tracking only needs results to exist, so it is sent even when the filtered list is
        // empty.
        if (filteredDaySlots != null) {
            trackingManager.trackDaySlots(dayOfWeek?.day ?: "", filteredDaySlots)
        }
    }

    private fun refresh() {
        // The address is recorded before the loads start, so onResume can detect a later change.
        uiState.update {
            it.copy(
                address =
                    chronodriveUserManager.customerDeliveryInformation?.addressSingleLine()
                        ?: "",
            )
        }
        // Both loads launch their own coroutines, so they may finish in either order.
        loadBubbleMessage()
        loadDeliveriesSlots()
    }

    /**
     * Failures are only logged; header and main text then keep their previous values.
     */
    fun loadBubbleMessage() {
        viewModelScope.launch {
            var content: CmsBubbleMessageContent? = null
            var error: ApiResponseError? = null

            try {
                content = cmsManager.getContent("lad_slot")
            } catch (e: ApiException) {
                d { "ApiException code: ${e.code()} error: ${e.error()} message: ${e.detail()}" }
                error = ApiResponseError(e, e.code(), e.error(), e.detail())
            } catch (e: Exception) {
                d { "Exception error is ${e.message}" }
                error = ApiResponseError(e, error = e.message)
            }
            if (error == null) {
                uiState.update {
                    it.copy(
                        headerText = content?.headerText(),
                        mainText = content?.mainText(),
                    )
                }
            }
        }
    }

    fun loadDeliveriesSlots() {
        viewModelScope.launch {
            var slots: DeliveriesSlots? = null
            var error: ApiResponseError? = null

            try {
                // The coordinates come from the customer's delivery info and are null when no info
                // exists.
                slots = bookingSlotManager.loadSlots(
                    latitude = chronodriveUserManager.customerDeliveryInformation?.latitude(),
                    longitude = chronodriveUserManager.customerDeliveryInformation?.longitude()
                )

                // Update UI State
                if (slots != null) {
                    // Get booked slot
                    var selectedDay: SlotDay? = null
                    var selectedSlot: Slot? = null
                    // A booked slot is matched by exact start and end strings; if none matches,
                    // selectedDay stays null and updateSelectedDay falls back to the first day.
                    val bookedSlot = bookingSlotManager.bookedSlot
                    if (bookedSlot != null) {
                        selectedSlot = slots.results?.firstOrNull {
                                it.startDate == bookedSlot.startsAt &&
                                        it.endDate == bookedSlot.endsAt
                            }
                        selectedDay = selectedSlot?.let { toSlotDay(it.startDate) }
                    }
                    uiState.update {
                        it.copy(
                            selectedDay = selectedDay,
                            selectedSlot = selectedSlot,
                            slots = slots,
                            days = buildDays(slots!!)
                        )
                    }
                    // Runs after the update, so it sees the new days and slots; the daySlots it
                    // checks for the scroll direction are still the ones shown before this load.
                    updateSelectedDay(uiState.value.selectedDay)
                }
                // Reached only when nothing threw; a null response clears loading without touching
                // the slots.
                setLoading(false)
            } catch (e: ApiException) {
                d { "ApiException code: ${e.code()} error: ${e.error()} message: ${e.detail()}" }
                error = ApiResponseError(e, e.code(), e.error(), e.detail())
            } catch (e: Exception) {
                d { "Exception error is ${e.message}" }
                error = ApiResponseError(e, error = e.message)
            }
            // Any failure, including one thrown by toSlotDay or buildDays during the update,
            // clears loading and shows the load error toast.
            if (error != null) {
                setLoading(false)
                errorToast.show(appContext.getString(R.string.lad_delivery_load_error))
            }
        }
    }
}
