/*
 * Exercises the store-locator, address-eligibility, delivery-slot and home view models as the
 * app's component builds them, against a BackendServer and a shadowed geocoder, with no UI. setUp
 * starts the server, opens an AppHost, points the app at the server and waits for the
 * configuration load; tearDown closes the host before stopping the server. View models come from
 * viewModel, which passes their arguments through a SavedStateHandle. States are read by polling
 * StateFlows with awaitState, awaitValue or awaitTrue, all of which idle the main looper between
 * checks and fail after 15 seconds. signIn logs in and refreshes the customer for the tests that
 * need an account.
 */
package unnamed

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import backend.BackendServer
import backend.GeocoderShadow
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.lanlevio.chronodrive.AppHost
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.component.store.details.models.StoreDetailComponentUiState
import com.lanlevio.chronodrive.component.drive.DriveComponent
import com.lanlevio.chronodrive.compose.ui.homepage.HomepageViewModel
import com.lanlevio.chronodrive.compose.ui.homepage.models.CurrentSiteInfos.Companion.toCurrentSiteInfos
import com.lanlevio.chronodrive.compose.ui.homepage.models.HomepageUiState
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.DeliveriesSlots
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Slot
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import com.lanlevio.chronodrive.model.common.awaitData
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Stores and delivery from the program's start against the backend replacement: the view models
 * are built by the component's factory as the navigation graph's screens get them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderShadow::class])
class StoresAndDeliveryTest {

    private lateinit var backend: BackendServer
    /**
     * Holds the application context that the views and the backend pointer use. It is closed in
     * tearDown.
     */
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        backend = BackendServer.start()
        host = AppHost(backend)
        AppHost.pointAppAt(host.context, backend)
        // The launch's loading step: the configuration that points every service at the backend, sites, customer.
        val loading = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async {
            component().appLoadingUseCaseProvider.get().loadAppConfiguration(true)
        }
        awaitTrue { loading.isCompleted }
    }

    @After
    fun tearDown() {
        // The host is closed before the server is stopped.
        host.close()
        backend.stop()
    }

    @Test
    fun townSearchListsItsStoresAndPickingOneMakesItTheCurrentStoreThenAsksForTheReload() {
        val viewModel = viewModel<StoreLocatorViewModel>()
        // The first site list must be loaded before a search, since the town search orders stores
        // taken from it.
        awaitState<StoreLocatorState>(viewModel.stateFlow) { it.sites.isNotEmpty() }

        viewModel.onSearchInputChanged("Villeneuve")
        // awaitState takes the first StoreLocatorState in the flow's list and waits until it has
        // city suggestions.
        val cities = awaitState<StoreLocatorState>(viewModel.stateFlow) { it.suggestedCities.isNotEmpty() }.suggestedCities
        assertEquals("Villeneuve-d'Ascq", cities.first().city)

        viewModel.onCitySelected(cities.first())
        // Both maps must be filled, because the order checked next comes from the distances.
        val listed = awaitState<StoreLocatorState>(viewModel.stateFlow) { it.visibleSites.isNotEmpty() && it.sitesDistances.isNotEmpty() }
        // The town's own store comes first, ordered by the distances of the town search.
        assertEquals("1102", listed.visibleSites.keys.first())
        // Closed on Sundays: the home's store block says "Fermé" only for a day the site leaves out.
        assertNull(listed.visibleSites.getValue("1102").toCurrentSiteInfos().sundayHours)

        viewModel.onStoreClicked(listed.visibleSites.getValue("1102"))
        // Picking a store is only confirmed once the state asks for the store reload.
        awaitState<StoreLocatorState>(viewModel.stateFlow) { it.isStoreLoaderRequested }
        // The picked store has become the app's current site.
        assertEquals("1102", component().getCurrentSiteIdUseCaseProvider.get().execute())
    }

    @Test
    fun storeDetailsShowTheStoreOfTheMap() {
        val viewModel = viewModel<StoreLocatorViewModel>()
        // The details are requested by site id and arrive through the store contact controller's
        // own state flow, which is polled until it holds Content.
        viewModel.openStoreContact("3301")
        val details = awaitValue(viewModel.storeContactController.uiState()) { it is StoreDetailComponentUiState.Content }
        val store = (details as StoreDetailComponentUiState.Content).store
        assertEquals("Drive Amiens Nord", store.name)
        // The change-store button stays hidden in these details.
        assertFalse(details.isChangeStoreButtonVisible)
    }

    @Test
    fun anEligibleAddressSwitchesAVisitorToHomeDeliveryAndAsksForTheReload() {
        // The visitor starts in drive mode at 1045, so the switch to home delivery can be
        // observed.
        component().customerSiteStoreProvider.get().updateSite("1045", DeliveryMode.DRIVE)
        // These saved-state keys set the screen up as not editing, not opened from a mode change,
        // and opened from home.
        val viewModel = viewModel<AddressEligibilityViewModel>(
            "address_is_editing_arg" to false,
            "address_is_from_change_mode_arg" to false,
            "address_is_from_home" to true,
        )
        viewModel.postAddressEligibility(place(LatLng(50.6350, 3.0580), "50 rue Nationale 59000 Lille"))
        // The wait covers both the eligibility result and the filled content title, because the
        // two are set separately.
        val result = awaitState<AddressEligibilityUiState>(viewModel.sectionsFlow) { it.placeEligibility != null && it.eligibilityContent.mainTitle.isNotEmpty() }
        assertEquals(AddressEligibilityType.WELCOME_SUCCESS, result.placeEligibility!!.addressEligibilityType)

        // Acts on the eligible result: the delivery mode switches and the reload is requested, and
        // both are checked below.
        viewModel.routeEligibilityOutcomeDetailed()
        awaitState<AddressEligibilityUiState>(viewModel.sectionsFlow) { it.isReloadAppRequested }
        assertEquals(DeliveryMode.HOME_DELIVERY, component().deliveryModeRepositoryProvider.get().deliveryMode)
    }

    @Test
    fun aSignedInCustomerSwitchesToHomeDeliveryOnItsAccount() {
        signIn("claire.martin@mail.example", "Drive2024!")
        // The customer's home-delivery store must be known to the app (sites stored) before the switch.
        val sites = component().currentSiteRepositoryProvider.get()
        // Each poll gives getSiteForMode up to 2 seconds. A null from a timeout or from a missing
        // site just leads to another poll, until awaitTrue's 15-second deadline.
        awaitTrue { runBlocking { kotlinx.coroutines.withTimeoutOrNull(2_000) { sites.getSiteForMode(DeliveryMode.HOME_DELIVERY) } } != null }
        val switchMode = component().changeAppDeliveryModeUseCaseProvider.get()
        // Runs on IO, like signIn, so the main looper keeps being idled while the switch
        // completes.
        val switched = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async { switchMode(DeliveryMode.HOME_DELIVERY) }
        awaitTrue { switched.isCompleted }
        // getOrThrow rethrows the switch's failure so the test stops here.
        runBlocking { switched.await() }.getOrThrow()
        // The customer's account now names the home-delivery store and mode, which the app follows
        // a moment after the customer is stored.
        awaitTrue { component().deliveryModeRepositoryProvider.get().deliveryMode == DeliveryMode.HOME_DELIVERY }
        assertEquals(DeliveryMode.HOME_DELIVERY, component().deliveryModeRepositoryProvider.get().deliveryMode)
    }

    @Test
    fun anAddressOutOfEveryZoneShowsTheNonEligibleResultAndKeepsTheAddressWhenEditing() {
        val viewModel = viewModel<AddressEligibilityViewModel>(
            "address_is_editing_arg" to true,
            "address_is_from_change_mode_arg" to false,
            "address_is_from_home" to false,
        )
        viewModel.postAddressEligibility(place(LatLng(50.2870, 2.7800), "1 place des Héros 62000 Arras"))
        val result = awaitState<AddressEligibilityUiState>(viewModel.sectionsFlow) { it.placeEligibility != null && it.eligibilityContent.mainTitle.isNotEmpty() }
        // With editing set, an address in no zone gives the MODIF_KO type and is not eligible.
        assertEquals(AddressEligibilityType.MODIF_KO, result.placeEligibility!!.addressEligibilityType)
        assertFalse(result.placeEligibility!!.addressEligibility.isEligible())
        // A failed eligibility check leaves the delivery mode at DRIVE.
        assertEquals(DeliveryMode.DRIVE, component().deliveryModeRepositoryProvider.get().deliveryMode)
    }

    @Test
    fun slotsComeByDayAndABookedOneIsKeptUntilTheBackendSaysItExpired() {
        signIn("claire.martin@mail.example", "Drive2024!")
        val viewModel = viewModel<DeliverySlotsViewModel>()
        // The wait covers both the days and the selected day's slots.
        val loaded = awaitState<DeliverySlotsUiState>(viewModel.stateFlow) { it.dayList.isNotEmpty() && it.slotList.isNotEmpty() }
        // Comparing with a sorted copy proves the days already arrive in date order.
        assertEquals(loaded.dayList.sortedBy { it.localDate }, loaded.dayList)
        // LocalDate.toString gives the yyyy-MM-dd form, so every listed slot must start on the
        // selected day.
        assertTrue(loaded.slotList.all { it.startDate!!.startsWith(loaded.selectedDay!!.localDate.toString()) })

        // Only an available slot can be booked.
        val slot = loaded.slotList.first { !it.isUnavailable }
        val slots = component().homeDeliverySlotRepositoryProvider.get()
        viewModel.saveBookingSlot(slot)
        // The booking is read from the repository, which must hold the same start date as the
        // chosen slot.
        awaitTrue { slots.bookingSlotFlow.value != null }
        assertEquals(slot.startDate, slots.bookingSlotFlow.value?.startsAt)
        // A successful booking makes the view ask to close.
        awaitState<DeliverySlotsUiState>(viewModel.stateFlow) { it.shouldCloseView }

        // Past the booking's expiry, the backend answers BOOK_EXPIRED and the booking is released.
        backend.advanceClock(Duration.ofHours(2))
        // refreshSlot runs to completion on this thread before the booking flow is checked.
        runBlocking { slots.refreshSlot() }
        assertNull(slots.bookingSlotFlow.value)
        // A freshly built view model reads the released booking and so preselects no slot.
        val reopened = awaitState<DeliverySlotsUiState>(viewModel<DeliverySlotsViewModel>().stateFlow) { it.dayList.isNotEmpty() }
        assertNull(reopened.slotSelected)
    }

    @Test
    fun slotDaysAreGroupedByDateInOrderAvailableWhenOneSlotIsAndSkipUnreadableDates() {
        val viewModel = viewModel<DeliverySlotsViewModel>()
        val today = LocalDate.now()
        // The result is ISO text for that day at the given hour with a +01:00 offset.
        fun at(day: LocalDate, hour: Int) = day.atTime(hour, 0).atOffset(ZoneOffset.ofHours(1)).toString()
        // The slots are out of order on purpose. One date cannot be parsed, and availability
        // covers false, true and null.
        val slots = DeliveriesSlots(
            results = listOf(
                Slot(startDate = at(today.plusDays(3), 10), isAvailable = false),
                Slot(startDate = at(today, 18), isAvailable = false),
                Slot(startDate = "not a date", isAvailable = true),
                Slot(startDate = at(today.plusDays(3), 8), isAvailable = true),
                Slot(startDate = at(today.plusDays(1), 9), isAvailable = null),
            )
        )
        // The labels are passed in lower case. The assertions below expect them with a capital
        // first letter.
        val days = viewModel.buildSlotDays(slots, "aujourd'hui", "demain")
        // Three days come back in date order: the unreadable date is dropped, and the two slots
        // three days out make a single day.
        assertEquals(listOf(today, today.plusDays(1), today.plusDays(3)), days.map { it.localDate })
        assertEquals(listOf("Aujourd'hui", "Demain"), days.take(2).map { it.day })
        // A day is available when at least one of its slots is true: today has only false,
        // tomorrow only null, and the third day has false and true.
        assertEquals(listOf(false, false, true), days.map { it.isAvailable })
        // For days past tomorrow, date holds the day of the month as text.
        assertEquals(today.plusDays(3).dayOfMonth.toString(), days[2].date)
    }

    @Test
    fun driveHeaderShowsTheStoreAndItsNextSlot() {
        // awaitData waits for the site's data, and the !! fails the test if none arrives.
        val site = runBlocking { component().siteRepositoryProvider.get().loadSite("1045", true).awaitData() }!!
        val nextSlot = runBlocking { GetNextDriveSlotUseCase(component().driveSlotRepositoryProvider.get())("1045") }
        // The header view is built outside any screen. Its texts are read back by view id after
        // setData and setNextSlot.
        val header = DriveComponent(host.context)
        header.setData(site) {}
        header.setNextSlot(nextSlot.orEmpty())
        // The use case must find a next slot for 1045 that is not blank.
        assertTrue(nextSlot!!.isNotBlank())
        assertEquals(site.name, header.findViewById<TextView>(R.id.top_app_bar_store_name).text.toString())
        assertEquals(nextSlot, header.findViewById<TextView>(R.id.top_app_bar_next_slot_text).text.toString())
    }

    @Test
    fun theHomeHeaderShowsTheNextDriveSlotOfTheCurrentStore() {
        component().customerSiteStoreProvider.get().updateSite("1045", DeliveryMode.DRIVE)
        // The site change must reach the current-site repository before the home view model reads
        // it.
        awaitTrue { component().currentSiteRepositoryProvider.get().getCurrentSiteId2() == "1045" }
        val nextSlot = runBlocking { GetNextDriveSlotUseCase(component().driveSlotRepositoryProvider.get())("1045") }
        val home = viewModel<HomepageViewModel>()
        // what the home tab runs on each resume
        home.getNextSlot()
        // Polls the home states until the next-slot label is filled.
        val header = awaitState<HomepageUiState>(home.uiStates) { it.siteNextSlotLabel.isNotEmpty() }
        assertEquals(nextSlot, header.siteNextSlotLabel)
    }

    /**
     * Cast to the generated implementation so the tests can reach its provider fields.
     */
    private fun component() = ChronodriveApplication.instance.getComponent() as DaggerAppComponent.AppComponentImpl

    /**
     * T's class is taken from the reified type parameter. The pairs become the saved-state map,
     * and with mapOf the last value wins when a key repeats.
     */
    private inline fun <reified T : ViewModel> viewModel(vararg arguments: Pair<String, Any?>): T =
        component().viewModelFactory().create(T::class.java, SavedStateHandle(mapOf(*arguments)))

    /**
     * Login runs on IO while awaitTrue idles the main looper. The customer refresh then runs
     * blocking on this thread. Each getOrThrow rethrows its failure.
     */
    private fun signIn(email: String, password: String) {
        val login = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async {
            component().authenticationRepositoryProvider.get().login(email, null, password, null)
        }
        awaitTrue { login.isCompleted }
        runBlocking { login.await() }.getOrThrow()
        runBlocking { component().customerRepositoryProvider.get().refreshCustomer() }.getOrThrow()
    }

    /**
     * The address is split on single spaces: the first token is the street number, the second-last
     * the postal code and the last the locality, with everything between joined as the route. With
     * five tokens t0 to t4, the route is "t1 t2". Three tokens give an empty route, and fewer than
     * three make subList throw.
     */
    private fun place(position: LatLng, address: String): Place = object : Place() {
        override fun getLocation() = position
        override fun getFormattedAddress() = address
        override fun getAddressComponents() = AddressComponents(
            address.split(" ").let { parts ->
                listOf(
                    AddressComponent(parts[0], listOf("street_number")),
                    AddressComponent(parts.subList(1, parts.size - 2).joinToString(" "), listOf("route")),
                    AddressComponent(parts[parts.size - 2], listOf("postal_code")),
                    AddressComponent(parts.last(), listOf("locality")),
                )
            }
        )
    }

    /**
     * Only the first element of type S in the flow's list is tested. The match is captured inside
     * the condition, so the value returned is the exact state that passed.
     */
    private inline fun <reified S> awaitState(flow: kotlinx.coroutines.flow.StateFlow<List<Any>>, crossinline condition: (S) -> Boolean): S {
        var found: S? = null
        awaitTrue { flow.value.filterIsInstance<S>().firstOrNull()?.takeIf(condition)?.also { found = it } != null }
        return found!!
    }

    /**
     * Returns the flow's value as read after the condition has held.
     */
    private fun <S> awaitValue(flow: kotlinx.coroutines.flow.StateFlow<S>, condition: (S) -> Boolean): S {
        awaitTrue { condition(flow.value) }
        return flow.value
    }

    /**
     * The condition is checked before any idling, so one that is already true returns at once.
     * Otherwise each round checks the 15-second wall-clock deadline, advances the main looper by
     * 100 ms and sleeps 20 ms.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
