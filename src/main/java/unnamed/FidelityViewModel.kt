/*
 * Builds the loyalty-program screen state from the customer repository's loyalty data and
 * publishes it through uiState, which items exposes together with settingsState. loadLoyaltyData
 * collects the repository flow and hands each usable LoyaltyStatus to handleData. handleData
 * derives the order count, stepper progress and tier banner, then launches a coroutine that maps
 * steps into gain cards and gain history into quarter groups before replacing uiState with
 * Content. The screen calls the public methods for tab selection, voucher copying and tracking,
 * and selectTab only acts once Content exists.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.common.Resource
import com.lanlevio.chronodrive.model.fidelity.GainHistoryItem
import com.lanlevio.chronodrive.model.fidelity.LoyaltyStatus
import com.lanlevio.chronodrive.model.fidelity.Step
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityStepItem
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityStepperState
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityTabPageType
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityTierContent
import com.lanlevio.chronodrive.model.fidelity.ui_model.GainItemUiModel
import com.lanlevio.chronodrive.model.fidelity.ui_model.HistoryGainItemUiModel
import com.lanlevio.chronodrive.model.fidelity.ui_model.QuarterHistoryItemsGroup
import com.lanlevio.chronodrive.model.fidelity.ui_model.VoucherUiModel
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class FidelityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val applicationContext: Context,
    private val trackingManager: TrackingManager,
    private val customerRepository: CustomerRepository,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel() {

    /**
     * Starts as Loading and is written by handleData, by loadLoyaltyData's Loading and Error
     * branches, and by selectTab.
     */
    private val uiState = MutableStateFlow<FidelityUiState>(FidelityUiState.Loading)
    /**
     * Copied into every Content built by handleData; init sets it to false when the accessibility
     * setting that disables animations is on.
     */
    private var animationsEnabled = true

    val settingsState = ToastManager(
        settingsRepository = settingsRepository
    )

    /**
     * The stream the screen observes, built from uiState and the settingsState message manager.
     */
    val items = StateFlowBuilder()
        .withStateFlow(uiState)
        .withEventHandler(settingsState)
        .getStateFlow()

    /** The environment's static host, which the gains' pictures are relative to. */
    lateinit var chronodriveEnvironmentManager: ChronodriveEnvironmentManager

    init {
        // Must run before loadLoyaltyData, because the gain mapping reads the lateinit
        // chronodriveEnvironmentManager, and reading it before it is set throws
        // UninitializedPropertyAccessException.
        injectApplicationComponent()
        loadLoyaltyData()
        animationsEnabled =
            !settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_ANIMATIONS_DISABLED)
    }

    /**
     * isLoading is true when result is cached data sent with a Loading resource; it ends up as the
     * stepper's third argument, negated. A null current yields 0 orders, 0 missing orders and an
     * empty stepper.
     */
    private fun handleData(result: LoyaltyStatus, isLoading: Boolean){
        val actualSpent = result.current?.deliveredOrders ?: 0
        val missingOrders = result.current?.missingOrders ?: 0
        // Every label from here feeds toFloat in calculateProgress, so a step with no
        // nbCumulatedOrders (label "") makes toFloat throw NumberFormatException.
        val mappedFidelityStepItems = result.current?.steps.toFidelityStepItems() ?: listOf()
        val progress = calculateProgress(actualSpent, mappedFidelityStepItems)
        val areAllTiersUnlocked = missingOrders == 0 // If you have 0 "missing order" then you have unlocked all the tiers // Else if you still can have order to order (i.e. "missing order" is not 0) then you have some tier to unlock

        val toDate = DateUtils.parseLocalDate(result.current?.settings?.to ?: "")
        val nextDate = DateUtils.parseLocalDate(result.current?.settings?.next ?: "")

        // A whole-number progress means the count sits on a step label; a half value means it lies
        // between two labels. With labels 0, 5, 10: 5 orders gives 5.0 (TIER_UNLOCKED) and 7
        // orders gives 7.5 (PROGRESS_TO_NEXT_TIER).
        val tierContent = when {
            areAllTiersUnlocked -> FidelityTierContent.ALL_TIERS_UNLOCKED
            actualSpent > 0 && progress % 1f == 0f -> FidelityTierContent.TIER_UNLOCKED
            actualSpent > 0 && progress % 1f != 0f -> FidelityTierContent.PROGRESS_TO_NEXT_TIER
            else -> FidelityTierContent.NO_ORDERS
        }

        // Gain cards and history groups are built inside this coroutine, so uiState is replaced
        // only after both mappings finish.
        viewModelScope.launch {
            val minimumCartAmount = result.current?.settings?.minimumCartAmount ?: "0"
            val mappedGainItems = result.current?.steps.toGainItems() ?: listOf()
            val fidelityStepperState = FidelityStepperState(
                mappedFidelityStepItems,
                progress,
                !isLoading
            )
            val lhmHistoryItemsGroup = groupHistoryByQuarter(result.gainHistory)

            uiState.value = FidelityUiState.Content(
                fidelityStepperState = fidelityStepperState,
                actualSpent = actualSpent,
                minimumCartAmount = minimumCartAmount,
                fidelityTierContent = tierContent,
                missingOrders = missingOrders,
                gainItems = mappedGainItems,
                historyGainItems = lhmHistoryItemsGroup,
                areAllTiersUnlocked = areAllTiersUnlocked,
                toDateText = toDate.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.FRENCH)),
                nextDateText = nextDate.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.FRENCH)),
                animationsEnabled = animationsEnabled
            )

        }
    }

    private fun loadLoyaltyData() {
        viewModelScope.launch {
            // Every emission is handled in turn for as long as viewModelScope is active.
            customerRepository.getLoyaltyProgramData().collect { resource ->
                when(resource) {
                    is Resource.Loading -> {
                        // Loading can carry earlier data, which is shown at once instead of the
                        // spinner.
                        val data = resource.data
                        if(data != null) {
                            handleData(data, true)
                        }else{
                            uiState.value = FidelityUiState.Loading
                        }
                    }
                    is Resource.Success -> {
                        val loyaltyStatus = resource.data
                        if(loyaltyStatus != null) {
                            handleData(loyaltyStatus, false)
                        }
                        // The gains tab view is tracked on each Success, even when its data is
                        // null and the screen is left unchanged.
                        trackTabView(FidelityTabPageType.GAIN)
                    }
                    is Resource.Error -> {
                        uiState.value = FidelityUiState.Error
                        trackLoadError()
                    }
                }
            }
        }
    }

    fun applyVoucherCode(code: String){
        val copyAction = ClipboardHelper.copyToClipboard(
            context = applicationContext,
            label = "voucher code",
            text = code
        )
        if(copyAction){
            // Only before Android 13 does the app show its own message; from Android 13 the system
            // shows a clipboard confirmation. Tracking happens only when the copy succeeded.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                settingsState.show(applicationContext.getString(R.string.copy_coupon_message))
            }
            trackCopiedCode(code = code)
        }
    }

    // Actions
    fun trackLoadError(){
        trackingManager.trackScreen("compte", level1 = "mon programme fidélité", level2 = "erreur technique", isError = true)
    }

    fun trackResumeShopping(){
        trackingManager.trackClickAction("reprendre mes courses")
    }

    fun trackInformations(){
        trackingManager.trackClickAction("informations")
    }
    fun trackTabView(tab : FidelityTabPageType){
        trackingManager.trackScreen("compte", level1 = "mon programme fidélité", level2 = if(tab == FidelityTabPageType.GAIN) "mes avantages" else "historique")
    }
    private fun trackCopiedCode(code : String){
        trackingManager.trackClickAction("Copie code promo", code.uppercase())
    }
    /**
     * Has no effect while the state is Loading or Error, so a tab chosen before content arrives is
     * not kept.
     */
    private fun selectTab(newSelectedTab :FidelityTabPageType) {
        val value = uiState.value
        if (value is FidelityUiState.Content) {
            uiState.update {
                value.copy(selectedTab = newSelectedTab)
            }
        }
    }

    /**
     * Returns a value in the same units as the labels (order counts), not a step index. For labels
     * 0, 5, 10: 3 orders gives 2.5, 10 orders gives 10.0, and 12 orders gives 12.0.
     */
    private fun calculateProgress(actualSpent: Int, fidelityStepItems: List<FidelityStepItem>): Float {

        // Calculate the label position and the middle position between itself and the next one
        val labelPositions = fidelityStepItems.map { it.label.toFloat() }
        var position =
            labelPositions.indexOfLast { actualSpent >= it }
        if (position < 0) { position = 0 }


        // At or past the last label, or with no labels at all, the raw count is returned
        // unchanged.
        return if (position >= labelPositions.size - 1) {

            actualSpent.toFloat()
        } else {
            val lower = labelPositions[position]
            val upper = labelPositions[position + 1]

            // Anywhere strictly between two labels shows as their midpoint, so a half value always
            // means partly toward the next tier.
            if (actualSpent.toFloat() > lower) {
                lower + (upper - lower) / 2f
            } else {
                lower
            }
        }
    }

    fun selectAndTrackTab(tab: FidelityTabPageType) {
        // Update the selected tab
        selectTab(tab)
        // Track the change of tab
        trackTabView(tab)
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    private fun LocalDate.formatMonthName(locale: Locale = Locale.FRENCH): String {
        val monthFormatter = DateTimeFormatter.ofPattern("MMMM", locale)

        // Capitalises the first letter of the month name, so French "mars" becomes "Mars".
        return this.format(monthFormatter).replaceFirstChar { it.uppercase(locale) }
    }

    /**
     * Convert a List of Step to a list of FidelityStepItem
     */
    private fun List<Step?>?.toFidelityStepItems(): List<FidelityStepItem>?{
        // This always-completed "0" entry is put before the sorted steps, so steps at 10 and 5
        // orders give labels "0", "5", "10".
        var startStepItem =
            FidelityStepItem(
                label = "0",
                isCompleted = true
            )
        // A null list gives null, which handleData turns into an empty list; null steps or counts
        // sort first through CumulatedOrdersComparator.
        return this?.sortedWith(CumulatedOrdersComparator())
            ?.map {
                FidelityStepItem(
                    label = it?.nbCumulatedOrders?.toString() ?: "",
                )
            }?.let {
                listOf(startStepItem) + it
            }

    }
    private fun List<Step?>?.toGainItems(): List<GainItemUiModel>?{
        // Gains are ordered by step level, with steps that have no level placed last.
        return this?.sortedWith(LevelComparator())
            ?.map {
                val isVoucher = it?.gain?.type?.startsWith("COUPON_") == true
                GainItemUiModel(
                    label = it?.gain?.label ?: "",
                    details = it?.gain?.detail,
                    imageUrl = chronodriveEnvironmentManager.imagesBaseUrl + it?.gain?.img,
                    totalRequiredOrdersCount = it?.nbCumulatedOrders ?: 0,
                    isUnlocked = it?.levelReached == true,
                    voucher = if (isVoucher) {
                        // isVoucher is true only when it and gain are non-null, so these non-null
                        // assertions cannot throw here.
                        VoucherUiModel(code = it!!.gain!!.shortCode, status = it.gain!!.voucherStatus)
                    } else
                        null
                )
            }
    }

    /**
     * @return [List<HistoryGainItemUiModel>] List of mapped history gain items
     */
    private fun GainHistoryItem.toHistoryGainItems(dateFormatter: DateTimeFormatter): List<HistoryGainItemUiModel>{
        // A null gains list gives an empty list; entries without detail are dropped, and a missing
        // date becomes an empty string.
        return this.gains
            ?.mapNotNull { historyGain -> historyGain.detail?.let { gain ->
                val isVoucher = gain.type?.startsWith("COUPON_") == true
                HistoryGainItemUiModel(
                    label = gain.label ?: "",
                    details = gain.detail,
                    imageUrl = chronodriveEnvironmentManager.imagesBaseUrl + gain.img,
                    formattedDate = historyGain.date
                        ?.let { DateUtils.parseLocalDate(it) }
                        ?.format(dateFormatter) ?: "",
                    voucher = if (isVoucher) {
                        VoucherUiModel(code = gain.shortCode, status = gain.voucherStatus)
                    } else
                        null
                )
            } } ?: listOf()
    }

    private fun formatDateRange(startLocalDate: LocalDate?, endLocalDate: LocalDate?, locale: Locale = Locale.FRENCH): String {
        val startMonthName = startLocalDate?.formatMonthName() ?: ""
        val endMonthName = endLocalDate?.formatMonthName() ?: ""
        val yearFormatter = DateTimeFormatter.ofPattern("yyyy", locale)
        // Gives "Month - Month yyyy", with the year taken from the end date; a missing date leaves
        // its part empty.
        return startMonthName + " - " + endMonthName + " " + (endLocalDate?.format(yearFormatter) ?: "")
    }

    /**
     * # Group History By Quarters
     *
     * @return [List] of a list of Gain history items grouped by quarters
     */
    private fun groupHistoryByQuarter(gainHistory: List<GainHistoryItem>?): List<QuarterHistoryItemsGroup> {
        val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.FRENCH)
        val gainHistory = gainHistory.orEmpty()
        // Null history gives no groups. Null entries are dropped, the most recent start date comes
        // first, and each group's title is its start-to-end month range.
        return gainHistory.filterNotNull().sortedWith(StartDateDescComparator()).map {

                val title = formatDateRange(it.startLocalDate(), it.endLocalDate())
                QuarterHistoryItemsGroup(title, it.toHistoryGainItems(dateFormatter))
            }
    }
}
