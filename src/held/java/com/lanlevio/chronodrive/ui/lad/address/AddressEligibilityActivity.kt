/*
 * Lets the user type an address, shows Google Places autocomplete suggestions, fetches details for
 * the chosen suggestion and passes them to the presenter, whose answer arrives through
 * onEligibilityResult and fills the eligibility result panel. Text changes go through a debounced
 * search job. Buttons on the result panel store follow-up work in pendingAction, cancelAction or
 * pendingEligibility, and popin callbacks run that work later. The screen moves between idle,
 * fetching, no-results, result-list and result states, and each state method sets every panel's
 * visibility. Search results are biased toward the device's last known location, or toward the
 * current site's position when location permission is missing.
 */
package com.lanlevio.chronodrive.ui.lad.address

import android.Manifest
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseMvpActivity
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_result.CmsLadEligibilityResultContent
import com.lanlevio.chronodrive.model.user.PlaceEligibility
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityAddressEligibilityBinding
import unnamed.AddressAlertDialog
import unnamed.AddressAlertSheet
import unnamed.AddressAlertType
import unnamed.AddressEligibilityType
import unnamed.AddressResultAdapter
import unnamed.AppComponent
import unnamed.AppInjectable
import unnamed.AppUtils
import unnamed.BookingSlotManager
import unnamed.ChangeAddressDialog
import unnamed.ChangeAddressSheet
import unnamed.ConfigStore
import unnamed.CustomTypefaceSpan
import unnamed.DeliveryChoiceDialog
import unnamed.DeliveryChoiceSheet
import unnamed.DeliveryModeManager
import unnamed.ListSpacingDecoration
import unnamed.MessageBanner
import unnamed.MessageType
import unnamed.PlaceSearchListener
import unnamed.PopinListener
import unnamed.PopinType
import unnamed.SitesManager
import unnamed.hide
import unnamed.show

class AddressEligibilityActivity : BaseMvpActivity<ActivityAddressEligibilityBinding, AddressEligibilityPresenter>(),
    AddressEligibilityView, PlaceSearchListener, PopinListener, AppInjectable {

    companion object {
        /**
         * Set once the location prompt has been shown, so later launches skip the prompt and go
         * straight to requestLocation.
         */
        private const val PREF_SEEN_LOCATION_PERMISSION = "PREF_SEEN_LOCATION_PERMISSION"
    }

    private lateinit var eligibilityResultAdapter: AddressResultAdapter
    @Inject lateinit var deliveryModeManager: DeliveryModeManager
    @Inject lateinit var config: ConfigStore
    @Inject lateinit var sitesManager: SitesManager
    @Inject lateinit var bookingSlotManager: BookingSlotManager
    @Inject lateinit var prefs: SharedPreferences

    /**
     * Cancelled on every keystroke, so fetchAddress only receives text that stayed unchanged for
     * the full delay.
     */
    private var searchJob: Job? = null
    private var placesClient: PlacesClient? = null
    /**
     * Created in onCreate before any search can start, then reused by every predictions request on
     * this screen.
     */
    private lateinit var autocompleteSessionToken: AutocompleteSessionToken
    /**
     * Run by confirmPendingAction or completeAddressSelection and then set to null, so each stored
     * action runs at most once.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Only the non-eligible confirmation path sets this, and cancelPendingAction runs it.
     */
    private var cancelAction: (() -> Unit)? = null
    /**
     * Set while a result is displayed and cleared by the idle, no-results and result-list states.
     * completeAddressSelection reads it to decide whether to warn about a booked slot.
     */
    private var selectedEligibility: PlaceEligibility? = null
    /**
     * Holds the place while the delivery-choice popin is open. onEligibilityAccepted or
     * onEligibilityRejected uses it once and then clears it.
     */
    private var pendingEligibility: PlaceEligibility? = null
    /**
     * Stays null until a location is known. While it is null, searches have no location bias.
     */
    private var currentLatLng: LatLng? = null

    /**
     * Whether the user grants or denies, the callback calls requestLocation, which checks
     * permission again and falls back to the site position when needed.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { requestLocation() }

    override fun createPresenter(): AddressEligibilityPresenter =
        AddressEligibilityPresenter(this)

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAddressEligibilityBinding =
        ActivityAddressEligibilityBinding.inflate(layoutInflater)

    override fun inject(applicationComponent: AppComponent) {
        applicationComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The span starts at the first occurrence of the bold text and ends before the incentive's
        // last character. For example, a 30-character incentive with the bold text at index 18 is
        // styled over 18..28. No span is set when the bold text is missing or the font fails to
        // load.
        if (presenter.isEditMode()) {
            binding.titleLabel.text = getString(R.string.lad_address_title_edit)
            val incentive = SpannableString(getString(R.string.lad_address_incentive_edit))
            val boldText = getString(R.string.lad_address_incentive_edit_bold)
            incentive.indexOf(boldText).takeIf { it > -1 }?.let { start ->
                (incentive.length - 1).takeIf { it > -1 }?.let { end ->
                    ResourcesCompat.getFont(binding.root.context, R.font.graphik_semibold)?.let { typeface ->
                        incentive.setSpan(CustomTypefaceSpan("", typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            binding.addressIncentiveLabel.text = incentive
        }

        // The SDK must be initialized before createClient is called.
        Places.initialize(this, getString(R.string.google_places_key))
        placesClient = Places.createClient(this)
        autocompleteSessionToken = AutocompleteSessionToken.newInstance()

        // Passing this as the listener makes a tap on a prediction call onPlaceSelected.
        eligibilityResultAdapter = AddressResultAdapter(listener = this)
        binding.resultList.adapter = eligibilityResultAdapter
        binding.resultList.itemAnimator = null
        binding.resultList.addItemDecoration(
            ListSpacingDecoration(binding.resultList.resources.getDimension(R.dimen.lad_address_list_separator).toInt())
        )

        binding.addressTextField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Clearing the field returns to the idle state and drops any displayed selection. Any
            // other text goes through the debounced search.
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString().orEmpty()
                if (query.isEmpty()) showIdleState()
                else queryAddress(query)
            }
        })

        binding.closeButton.setOnClickListener { finish() }

        // Only the first launch shows the permission prompt.
        if (hasSeenLocationPermission()) {
            requestLocation()
        } else {
            requestLocationPermission()
        }
    }

    override fun closeScreen() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }

    override fun onEligibilityResult(
        placeEligibility: PlaceEligibility,
        cmsLadEligibilityResultContent: CmsLadEligibilityResultContent,
        addressEligibilityType: AddressEligibilityType
    ) {
        showEligibilityResult(placeEligibility, cmsLadEligibilityResultContent, addressEligibilityType)
    }

    /**
     * The loader covers the list while details load. On success the place, with only the three
     * requested fields, goes to the presenter. On failure the list comes back and an error is
     * shown.
     */
    override fun onPlaceSelected(placeId: String) {
        showFetchingState()
        val request = FetchPlaceRequest.newInstance(
            placeId,
            listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS)
        )
        placesClient?.fetchPlace(request)
            ?.addOnSuccessListener { response -> presenter.onPlaceDetails(response.place) }
            ?.addOnFailureListener {
                showResultList()
                showError()
            }
    }

    /**
     * Does nothing when no cancel action is stored.
     */
    override fun cancelPendingAction() {
        cancelAction?.invoke()
        cancelAction = null
    }

    override fun confirmPendingAction() {
        pendingAction?.invoke()
        pendingAction = null
    }

    /**
     * Closing any popin also closes this screen.
     */
    override fun onPopinClosed(currentPopinType: PopinType) {
        closeScreen()
    }

    override fun onDeeplink(deeplink: String) {}

    /**
     * Shows the popin for the stored place with proceedToNextStep as its continuation. Clearing
     * the field turns repeated calls into no-ops.
     */
    override fun onEligibilityAccepted() {
        pendingEligibility?.let { eligibility ->
            presenter.showEligibilityPopin(eligibility) { proceedToNextStep() }
            pendingEligibility = null
        }
    }

    /**
     * Same as acceptance, but the continuation returns to the search.
     */
    override fun onEligibilityRejected() {
        pendingEligibility?.let { eligibility ->
            presenter.showEligibilityPopin(eligibility) { goBackToSearch() }
            pendingEligibility = null
        }
    }

    override fun onAddressEdited() {
        messageDispatcher.showSuccessMessage(
            MessageBanner(MessageType.SUCCESS, getString(R.string.lad_address_edit_success))
        )
        closeScreen()
    }

    /**
     * Also hides the loader shown by the slot-alert and cancel-action paths, so an error does not
     * leave it spinning.
     */
    override fun showError(message: Int) {
        binding.loaderComponent.hide()
        messageDispatcher.showMessage(MessageBanner(MessageType.ALERT, getString(message)))
    }

    /**
     * The adapter receives every query, even a short one. For example, "12" clears the list with
     * no request, while "12 r" starts a search after 600 ms.
     */
    private fun queryAddress(text: String) {
        eligibilityResultAdapter.query = text
        searchJob?.cancel()
        if (text.length < 3) {
            eligibilityResultAdapter.submitList(emptyList())
            return
        }
        // Debounce typing before querying Places
        searchJob = CoroutineScope(Dispatchers.IO).launch {
            delay(600)
            fetchAddress(text)
        }
    }

    private fun fetchAddress(text: String) {
        // The request is limited to French addresses. When a position is known, it is biased to
        // the rectangle that AppUtils.Helper.boundsAround builds from a 1,000.0 value around it.
        CoroutineScope(Dispatchers.IO).launch {
            val request = FindAutocompletePredictionsRequest.builder()
                .setCountries("FR")
                .setTypesFilter(listOf("address"))
                .setSessionToken(autocompleteSessionToken)
                .setQuery(text)
                .apply {
                    currentLatLng?.let {
                        val bounds = AppUtils.Helper.boundsAround(it, 1_000.0)
                        setLocationBias(RectangularBounds.newInstance(bounds.southwest, bounds.northeast))
                    }
                }
                .build()

            placesClient?.findAutocompletePredictions(request)
                ?.addOnSuccessListener { response ->
                    if (response.autocompletePredictions.isEmpty()) showNoResults()
                    else {
                        showResultList()
                        // The predictions are copied into a new ArrayList, so the adapter receives
                        // a fresh list instance.
                        eligibilityResultAdapter.submitList(ArrayList(response.autocompletePredictions))
                    }
                }
                ?.addOnFailureListener {
                    eligibilityResultAdapter.submitList(emptyList())
                }
        }
    }

    /**
     * Tablet layouts get a dialog and other layouts a bottom sheet. Both are shown under
     * AddressAlertDialog.tag.
     */
    private fun showNonEligibleConfirm() {
        if (isTabletLayout()) {
            AddressAlertDialog.create(this, AddressAlertType.CONFIRM_NON_ELIGIBLE_ADDRESS)
                .show(supportFragmentManager, AddressAlertDialog.tag)
        } else {
            AddressAlertSheet.create(this, AddressAlertType.CONFIRM_NON_ELIGIBLE_ADDRESS)
                .show(supportFragmentManager, AddressAlertDialog.tag)
        }
    }

    /**
     * Chooses a dialog or a sheet the same way, shown under ChangeAddressSheet.tag.
     */
    private fun showEditSlotAlert() {
        if (isTabletLayout()) {
            AddressAlertDialog.create(this, AddressAlertType.EDIT_ADDRESS_SLOT_ALERT)
                .show(supportFragmentManager, ChangeAddressSheet.tag)
        } else {
            AddressAlertSheet.create(this, AddressAlertType.EDIT_ADDRESS_SLOT_ALERT)
                .show(supportFragmentManager, ChangeAddressSheet.tag)
        }
    }

    /**
     * Passes this twice to create. The user's choice returns through onEligibilityAccepted or
     * onEligibilityRejected.
     */
    private fun showDeliveryChoice() {
        if (isTabletLayout()) {
            DeliveryChoiceDialog.create(this, this).show(supportFragmentManager, DeliveryChoiceDialog.tag)
        } else {
            DeliveryChoiceSheet.create(this, this).show(supportFragmentManager, DeliveryChoiceSheet.tag)
        }
    }

    private fun submitAddress() {
        // When the cart has items and isSameDriveAndHome() is false, the user is asked to switch
        // address first. With no user the comparison is null == false, which is false, so
        // selection completes directly.
        if (cartItems.isNotEmpty() && userSession.user?.isSameDriveAndHome() == false) {
            showSwitchAddressDialog()
        } else {
            completeAddressSelection()
        }
    }

    /**
     * An eligible selection with a booked slot shows the slot alert instead, and pendingAction
     * stays stored for later. Otherwise the stored action runs once and is cleared.
     */
    override fun completeAddressSelection() {
        selectedEligibility?.addressEligibility?.apply {
            if (isEligible() && bookingSlotManager.bookedSlot != null) {
                showEditSlotAlert()
                return
            }
        }
        pendingAction?.invoke()
        pendingAction = null
    }

    /**
     * Like the other state methods, this sets all six panels, so no view state from the previous
     * state is left behind.
     */
    private fun showIdleState() {
        selectedEligibility = null
        binding.addressTextLayout.show()
        binding.addressIncentiveLabel.show()
        binding.noResultsLabel.hide()
        binding.resultList.hide()
        binding.loaderComponent.hide()
        binding.ladEligibilityResultComponent.hide()
    }

    private fun showFetchingState() {
        binding.addressTextLayout.show()
        binding.addressIncentiveLabel.hide()
        binding.noResultsLabel.hide()
        binding.resultList.show()
        binding.loaderComponent.show()
        binding.ladEligibilityResultComponent.hide()
    }

    private fun showNoResults() {
        selectedEligibility = null
        binding.addressTextLayout.show()
        binding.addressIncentiveLabel.hide()
        binding.noResultsLabel.show()
        binding.resultList.hide()
        binding.loaderComponent.hide()
        binding.ladEligibilityResultComponent.hide()
    }

    private fun showEligibilityResult(
        place: PlaceEligibility,
        content: CmsLadEligibilityResultContent,
        parentType: AddressEligibilityType
    ) {
        // Stored so that completeAddressSelection can check this place's eligibility.
        selectedEligibility = place
        binding.addressTextLayout.hide()
        binding.addressIncentiveLabel.hide()
        binding.noResultsLabel.hide()
        binding.resultList.hide()
        binding.loaderComponent.hide()
        AppUtils.Helper.focusAndShowKeyboard(this, binding.addressTextField)
        binding.ladEligibilityResultComponent.show()
        // The callbacks below capture this place. Most of them store work in pendingAction or
        // cancelAction, which a later popin or confirmation runs.
        binding.ladEligibilityResultComponent.setData(
            place = place.place,
            content = content,
            parentType = parentType,
            onEditAddressClicked = {
                binding.addressTextField.setText("")
                showIdleState()
            },
            onValidateDriveAddressClicked = {
                if (!userSession.isGuest) {
                    // Signed-in users pick a delivery mode first. The eligibility popin then opens
                    // from onEligibilityAccepted or onEligibilityRejected.
                    pendingEligibility = place
                    showDeliveryChoice()
                } else {
                    // Guests skip the delivery choice. The popin is deferred until submitAddress
                    // finishes its switch-address or slot checks.
                    pendingAction = {
                        presenter.showEligibilityPopin(place) { proceedAfterEligibility() }
                    }
                    submitAddress()
                }
            },
            onAddHomeAddressClicked = {
                closeScreen()
            },
            onSendAddressClicked = { email, message ->
                if (!userSession.isGuest) {
                    // Guests use submitEligibility with false as the last argument instead of
                    // sendEligibility.
                    presenter.sendEligibility(message, email, place)
                } else {
                    presenter.submitEligibility(message, email, place, false)
                }
            },
            onProceedToNextStep = {
                pendingAction = {
                    setResult(401)
                    presenter.confirmSelection(place)
                }
                if (!place.addressEligibility.isEligible() && deliveryModeManager.isDriveAvailable()) {
                    // The stored action sets result code 401 before confirmSelection. An
                    // ineligible place while drive is available goes through the switch-address
                    // check, and any other place completes directly.
                    submitAddress()
                } else {
                    completeAddressSelection()
                }
            },
            onCloseClicked = {
                finish()
            },
            onConfirmNonEligibleAddressClicked = { email, message ->
                if (deliveryModeManager.isDeliveryOnly()) {
                    // In delivery-only mode the request is sent at once without a confirmation
                    // step.
                    presenter.sendForEligibilityCheck(message, email, place, false, true)
                } else {
                    // The submission runs from cancelPendingAction, that is, when the user
                    // dismisses the non-eligible confirmation rather than confirming it.
                    cancelAction = {
                        binding.loaderComponent.show()
                        presenter.submitEligibility(message, email, place, true)
                    }
                    showNonEligibleConfirm()
                }
            },
            onSlotAlertValidated = { email, message ->
                binding.loaderComponent.show()
                presenter.sendEligibility(message, email, place)
            }
        )
    }

    /**
     * Clears the selection because the result panel is hidden in this state.
     */
    private fun showResultList() {
        selectedEligibility = null
        binding.addressTextLayout.show()
        binding.addressIncentiveLabel.hide()
        binding.noResultsLabel.hide()
        binding.resultList.show()
        binding.loaderComponent.hide()
        binding.ladEligibilityResultComponent.hide()
    }

    // Falls back to the current site's position when location permission is missing
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // The success listener is bound to this activity's lifecycle. A null last location leaves
        // currentLatLng unchanged.
        if (AppUtils.Helper.hasLocationPermission(this)) {
            LocationServices.getFusedLocationProviderClient(this)
                .lastLocation
                .addOnSuccessListener(this) { location ->
                    location?.let { currentLatLng = LatLng(it.latitude, it.longitude) }
                }
        } else {
            currentLatLng = sitesManager.currentSite().latLng()
        }
    }

    fun requestLocationPermission() {
        // The flag is written before the prompt opens, so even a dismissed prompt is not shown
        // again on a later launch.
        prefs.edit().putBoolean(PREF_SEEN_LOCATION_PERMISSION, true).apply()
        permissionLauncher.launch(arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ))
    }

    fun hasSeenLocationPermission(): Boolean =
        prefs.getBoolean(PREF_SEEN_LOCATION_PERMISSION, false)

    /**
     * Both variants are shown under ChangeAddressSheet.tag. When the user confirms,
     * completeAddressSelection is expected to run next.
     */
    private fun showSwitchAddressDialog() {
        if (isTabletLayout()) {
            ChangeAddressDialog.create(this)
                .show(supportFragmentManager, ChangeAddressSheet.tag)
        } else {
            ChangeAddressSheet.create(this)
                .show(supportFragmentManager, ChangeAddressSheet.tag)
        }
    }
}
