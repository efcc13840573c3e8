/*
 * Keeps the consent dialog's state in Compose MutableState, so screens that read it recompose when
 * it changes. loadDialogDetails must run first: it turns each purpose group and media partner
 * group into state holders, returns to the intro page and reports a display. The navigation
 * methods only change currentPage. The three choice methods rewrite every purpose choice, report
 * their event, then hand the groups to the selection listener. The host sets the listeners; while
 * one is unset, its calls are skipped.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.prividex.consentmax.api.AnalyticsEvent
import com.prividex.consentmax.model.DialogDetails
import com.prividex.consentmax.model.MediaPartner

/**
 * State of the consent dialog: the details the service sent, the page shown and the user's choice
 * for each purpose (starting from the choice saved earlier, refused when none). The buttons report
 * an event to the listener, and the three choice buttons hand the choices to the selection
 * listener, which saves them.
 */
class ConsentDialogViewModel : ViewModel() {
    /**
     * Null until loadDialogDetails runs.
     */
    val dialogDetails: MutableState<DialogDetails?> = mutableStateOf(null)
    val currentPage: MutableState<ConsentPage> = mutableStateOf(ConsentPage.INTRO)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val errorMessage: MutableState<String?> = mutableStateOf(null)
    val origin: MutableState<ConsentChannel?> = mutableStateOf(null)
    val selectedPartner: MutableState<MediaPartner?> = mutableStateOf(null)
    /**
     * Replaced on each loadDialogDetails, which discards any toggles that were not saved.
     */
    val purposeGroups: MutableState<List<ConsentGroup>> = mutableStateOf(emptyList())
    val mediaPartnerGroups: MutableState<List<MediaPartnerGroupState>> = mutableStateOf(emptyList())

    /**
     * Receives the view model with each event, so the listener can read the current state.
     */
    private var eventListener: ((ConsentDialogViewModel, AnalyticsEvent) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var selectionListener: ((List<ConsentGroup>) -> Unit)? = null

    fun setEventListener(listener: (ConsentDialogViewModel, AnalyticsEvent) -> Unit) {
        eventListener = listener
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }

    fun setSelectionListener(listener: (List<ConsentGroup>) -> Unit) {
        selectionListener = listener
    }

    fun loadDialogDetails(details: DialogDetails) {
        dialogDetails.value = details
        // enabled == true treats null as false, so a purpose with no saved choice starts unticked.
        // Every group starts collapsed.
        purposeGroups.value = details.purposeGroups.map { group ->
            ConsentGroup(
                id = group.id,
                purposeChoices = group.purposes.map { purpose ->
                    PurposeChoice(purpose.id, mutableStateOf(purpose.enabled == true), purpose.liaId)
                },
                collapsed = mutableStateOf(true),
            )
        }
        // A null partner group list gives no entries, and each group starts selected.
        mediaPartnerGroups.value = details.dialogSettings.mediaPartnerGroups.orEmpty().map {
            MediaPartnerGroupState(it.id, mutableStateOf(true))
        }
        currentPage.value = ConsentPage.INTRO
        emit(AnalyticsEvent.DISPLAY)
    }

    fun showIntro() {
        currentPage.value = ConsentPage.INTRO
    }

    /** The brands ticker of the introduction opens the retailers page. */
    fun showMore() = openBrands()

    fun openBrands() {
        currentPage.value = ConsentPage.RETAILER
    }

    fun openPartners() {
        currentPage.value = ConsentPage.PARTNERS
    }

    fun openPrivacy() {
        currentPage.value = ConsentPage.PRIVACY
    }

    fun openPartnerPrivacy(partner: MediaPartner) {
        selectedPartner.value = partner
        currentPage.value = ConsentPage.PARTNER_PRIVACY
    }

    fun openCustomize() {
        currentPage.value = ConsentPage.CUSTOMIZE
    }

    /**
     * Matches by id across all groups, so a purpose listed in two groups changes in both. An
     * unknown id changes nothing.
     */
    fun setPurposeEnabled(purposeId: String, enabled: Boolean) {
        purposeGroups.value.forEach { group ->
            group.purposeChoices.filter { it.id == purposeId }.forEach { it.checked.value = enabled }
        }
    }

    fun setGroupEnabled(groupId: String, enabled: Boolean) {
        // Only the first group with this id changes, and an unknown id is ignored.
        purposeGroups.value.firstOrNull { it.id == groupId }?.purposeChoices?.forEach { it.checked.value = enabled }
    }

    fun toggleGroupExpanded(groupId: String) {
        purposeGroups.value.firstOrNull { it.id == groupId }?.let { it.collapsed.value = !it.collapsed.value }
    }

    fun selectMediaPartnerGroup(groupId: String) {
        // Flips the group's selection; an unknown id is ignored.
        mediaPartnerGroups.value.firstOrNull { it.id == groupId }?.let { it.isSelected.value = !it.isSelected.value }
    }

    /**
     * acceptAll sets every choice to true and rejectAll sets every choice to false.
     * saveCustomChoices writes each current value back unchanged, so it reports the user's toggles
     * as they stand.
     */
    fun acceptAll() = choose(AnalyticsEvent.ACCEPT_ALL) { true }

    fun rejectAll() = choose(AnalyticsEvent.REJECT_ALL) { false }

    fun saveCustomChoices() = choose(AnalyticsEvent.CUSTOM_CHOICES) { it.checked.value }

    /** Closes the dialog without a choice. */
    fun dismiss() {
        // The DISMISS event is reported before the callback closes the dialog.
        emit(AnalyticsEvent.DISMISS)
        onDismissCallback?.invoke()
    }

    private fun choose(event: AnalyticsEvent, value: (PurposeChoice) -> Boolean) {
        // Choices are set before the event goes out, so an event listener reading purposeGroups
        // sees the final values. The selection listener then receives this same list.
        purposeGroups.value.forEach { group -> group.purposeChoices.forEach { it.checked.value = value(it) } }
        emit(event)
        selectionListener?.invoke(purposeGroups.value)
    }

    private fun emit(event: AnalyticsEvent) {
        eventListener?.invoke(this, event)
    }
}
