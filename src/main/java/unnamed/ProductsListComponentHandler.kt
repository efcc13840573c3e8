/*
 * Holds the state of a product list screen and turns user actions on it into cart calls, popin
 * flags, snack messages and tracking events. All state lives in one immutable object inside a
 * MutableStateFlow: each setter replaces it through `update { it.copy(...) }`, and the UI reads
 * the read-only view. A quantity change goes to the add-to-cart use case, and each kind of result
 * is then turned into a list update, an alert or the weight-limit popin. "Don't show again"
 * choices are stored as enabled settings. Notification-dialog counters and feedback times are
 * stored in SharedPreferences.
 */
package unnamed

import com.lanlevio.chronodrive.BuildConfig
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.globals.Environment
import kotlinx.coroutines.channels.Channel
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.model.cart.AddListOperationResult
import com.lanlevio.chronodrive.model.cart.CartOperationResult
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.category.ClientFeedbackType
import com.lanlevio.chronodrive.model.category.featuredsell.FeaturedSellMetaData
import com.lanlevio.chronodrive.model.category.kamino.KaminoDsa
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import com.lanlevio.chronodrive.model.product.CartProduct
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.ScreenInfo
import com.lanlevio.chronodrive.model.tracking.ShoppingToolsData
import com.lanlevio.chronodrive.model.tracking.kamino.KaminoTrackingContext
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * `provenance` and `shoppingToolsData` are the defaults used when `onChangeQuantity` gets no
 * custom values, and `scope` runs the fire-and-forget hunting game consent call.
 */
class ProductsListComponentHandler(
    var provenance: Provenance,
    var shoppingToolsData: ShoppingToolsData,
    private val scope: CoroutineScope
) {

    /**
     * Publicly mutable, so outside code can also replace the state. The setters below are the
     * usual way to change it.
     */
    val uiStateHolder = MutableStateFlow(ProductsListComponentUiState())
    /**
     * Read-only view of the same flow for collectors.
     */
    val uiStateFlow: StateFlow<ProductsListComponentUiState> = uiStateHolder.asStateFlow()
    private val eventChannel = Channel<Any>(Channel.BUFFERED)

    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var secondaryRepository: ProvenanceManager

    private var dialogDismissedWithoutChoice = false
    private var feedbackActivated = false

    @Inject
    lateinit var didomiManager: ConsentManager

    @Inject
    lateinit var snackManager: SnackManager

    @Inject
    lateinit var configurationManager: ConfigurationManager

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var huntingGameManager: HuntingGameManager

    @Inject
    lateinit var addCartProductsUseCase: AddCartProductsUseCase

    @Inject
    lateinit var addListToCartUseCase: AddListToCartUseCase

    @Inject
    lateinit var cartRepository: CartRepository

    /**
     * When true, snacks are temporary. It is the inverse of the accessibility setting that keeps
     * toasts from disappearing.
     */
    private var toastDisappears: Boolean = true

    init {
        // Injection must run before the next line, because reading a `lateinit` field before it is
        // set throws.
        AppInjector.getComponent().inject(this)
        toastDisappears = !settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED)
    }

    fun updateProducts(newProducts: List<ProductUiModel>) {
        uiStateHolder.update { it.copy(products = newProducts) }
    }

    suspend fun onChangeQuantity(
        position: Int,
        product: Product,
        quantity: Int,
        category: Category?,
        isLvOffer: Boolean?,
        screenInfo: ScreenInfo?,
        customShoppingTools: ShoppingToolsData? = null,
        customProvenance: String? = null,
        kaminoTrackingContext: KaminoTrackingContext? = null,
        featuredSellMetadata: FeaturedSellMetaData? = null
    ): CartOperationResult {
        // An explicit `customProvenance` wins. Otherwise the provenance is built from the
        // handler's default plus the product and the featured-sell metadata.
        val provenanceStr = customProvenance ?: ProvenanceFormatter
            .withProductInfo(provenance, product, featuredSellMetadata)
            .provenanceToString()
        // Custom shopping tools replace the handler's defaults completely; the two are not merged.
        val trackingInfos = customShoppingTools?.toMap() ?: shoppingToolsData.toMap()
        val cartProduct =
            CartProduct(
                product,
                quantity = quantity,
                provenance = provenanceStr,
                                index = position,
                isLvOffer = isLvOffer,
                category = category,
                shoppingTools = trackingInfos,
                screenInfo = screenInfo,
                kaminoTrackingContext = kaminoTrackingContext
            )
        // A null `isLvOffer` is treated as false by the use case.
        val result = addCartProductsUseCase(cartProduct, isLvOffer == true)
        when (result) {
            is CartOperationResult.Success -> {
                Logger.info("Successfully modified quantity for product: ${product.id}")
                // Only a non-null status refreshes the list. For an offer, any status other than
                // "APPLICABLE" also raises an alert.
                result.status?.let { status ->
                    val updatedProducts = updateProductInList(product.id) { productUiModel ->
                        productUiModel
                    }
                    updateProducts(updatedProducts)
                    if (isLvOffer == true && status != "APPLICABLE") {
                        showAlert(R.string.add_offer_unsuccessful)
                    }
                }
            }
            is CartOperationResult.MaxQuantityReached -> {
                Logger.info("Max quantity reached for product: ${product.id}")
            }
            is CartOperationResult.NoStockError -> {
                Logger.warn("No stock available for product: ${product.id}")
                // Marks every list entry with this product id as out of stock, so the UI can
                // reflect it before the alert shows.
                val updatedProducts = updateProductInList(product.id) { productUiModel ->
                    productUiModel.copy(isStockOut = true)
                }
                updateProducts(updatedProducts)
                showAlert(R.string.error_no_stock)
            }
            is CartOperationResult.WeightLimit -> {
                Logger.warn("Weight limit reached for category: ${result.limitCategoryType}")
                // The weight-limit popin is set only when the result carries a category type;
                // tracking happens either way.
                result.limitCategoryType?.let { setWeightLimitInfo(Pair(it, result.limitMessage)) }
                // Tracking here uses the handler's default `shoppingToolsData`, even when
                // `customShoppingTools` was passed.
                val cartId = cartRepository.id()
                trackingManager.trackCartProductAdded(
                    cartId,
                    product,
                    result.limitCategoryType,
                    shoppingToolsData.toMap()
                )
            }
            is CartOperationResult.Failure -> {
                // Only a `CartException` produces a user-visible alert. Other failures are just
                // logged.
                Logger.error(result.error, "Failed to modify quantity for product: ${product.id}")
                showErrorIfNeeded(result.error)
            }
        }
        // The result is returned unchanged in every branch, so the caller can react to it as well.
        return result
    }

    /**
     * Builds a new list from the current state, matching on `originalProduct.id` and transforming
     * every match. It does not write the state; callers must pass the list to `updateProducts`.
     */
    private fun updateProductInList(
        productToUpdateId: String, updateAction: (ProductUiModel) -> ProductUiModel
    ): List<ProductUiModel> {
        return uiStateHolder.value.products.map { productUiModel ->
            if (productUiModel.originalProduct.id == productToUpdateId) updateAction(productUiModel) else productUiModel
        }
    }

    /**
     * The legacy flag is cleared on every call. `PREF_SHOW_DEPOSIT_POPIN` being enabled means the
     * user opted out, so the popin is shown only while it is disabled.
     */
    fun showDepositPopinIfNeeded() {
        if (settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_SHOW_DEPOSIT_DIALOG_LEGACY)) {
            settingsRepository.disableSetting(SettingsTypeEnum.PREF_SHOW_DEPOSIT_DIALOG_LEGACY)
        }

        if (settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_SHOW_DEPOSIT_POPIN)) {
            return
        }
        setShouldDepositPopin(true)
        showPopin(PopinPanelType.DEPOSIT_POPIN)
    }

    fun showOnDemandDialogIfNeeded(product: ProductUiModel) {
        // An enabled setting means the user chose "don't show again" in `dismissOnDemandPopin`.
        if (settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_SHOW_ON_DEMAND_DIALOG)) {
            return
        }
        // The popin is flagged only if the product returns a next slot date; a null date just
        // clears the stored value.
        setOnDemandProductAddedToCart(product.originalProduct.onDemandNextSlotDate())
    }

    fun showDlcPopinIfNeeded(bestBeforeDate: String?) {
        // An enabled setting means the user chose "don't show again" in `dismissDlcPopin`.
        if (settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_SHOW_DLC_J0_DIALOG)) {
            return
        }
        // Unlike the on-demand case, the DLC popin is tracked even when `bestBeforeDate` is null.
        setDlcProductAddedToCart(bestBeforeDate)
        showPopin(PopinPanelType.DLC_POPIN)
    }

    /**
     * Resolves the product page URL from configuration and stores it for the UI to redirect to. It
     * also records a product-share event.
     */
    fun openProductPage(product: Product) {
        val redirectUrl =
            configurationManager.getEndpointUrl(ConfigurationEndpointType.PRODUCT_PAGE, product.id)
        trackingManager.trackProductShare(product.getName(), product.id, product.getBrandName())
        setProductUrlForRedirect(redirectUrl)
    }

    fun setProductUrlForRedirect(newProductUrlForRedirect: String?) {
        uiStateHolder.update { it.copy(productUrlForRedirect = newProductUrlForRedirect) }
    }

    /**
     * Stores the slot date and tracks the on-demand popin only for a non-null date; passing null
     * hides it.
     */
    fun setOnDemandProductAddedToCart(newOnDemandProductAddedToCartForPopinDisplay: String?) {
        uiStateHolder.update { it.copy(onDemandProductAddedToCartForPopinDisplay = newOnDemandProductAddedToCartForPopinDisplay) }
        if (newOnDemandProductAddedToCartForPopinDisplay != null) {
            showPopin(PopinPanelType.ON_DEMAND_POPIN)
        }
    }

    fun setDlcProductAddedToCart(dlcProductAddedToCartForPopinDisplay: String?) {
        uiStateHolder.update { it.copy(dlcProductAddedToCartForPopinDisplay = dlcProductAddedToCartForPopinDisplay) }
    }

    /**
     * A non-null value opens the sponsored information popin; null clears it.
     */
    fun setSponsoredInformation(productForSponsoredPopinDisplay: KaminoDsa?) {
        uiStateHolder.update { it.copy(productForSponsoredPopinDisplay = productForSponsoredPopinDisplay) }
        if (productForSponsoredPopinDisplay != null) {
            showPopin(PopinPanelType.SPONSORED_INFORMATION_POPIN)
        }
    }

    /**
     * Pairs the limited product type with its message. A non-null value tracks the max-quantity
     * popin; null clears it.
     */
    fun setWeightLimitInfo(newWeightLimitInfo: Pair<ProductType, String>?) {
        uiStateHolder.update { it.copy(weightLimitInfo = newWeightLimitInfo) }
        if (newWeightLimitInfo != null) {
            showPopin(PopinPanelType.MAX_QUANTITY_LAD_POPIN)
        }
    }

    fun setSubstitutionProductForRedirect(newSubstitutionProductFoRedirect: ProductUiModel?) {
        uiStateHolder.update { it.copy(substitutionProductFoRedirect = newSubstitutionProductFoRedirect) }
    }

    fun setCrossSellRedirectProduct(newCrossSellProductForRedirect: ProductUiModel?) {
        uiStateHolder.update { it.copy(crossSellProductForRedirect = newCrossSellProductForRedirect) }
    }

    fun setShouldDepositPopin(newShouldDepositPopin: Boolean) {
        uiStateHolder.update { it.copy(shouldShowDepositPopin = newShouldDepositPopin) }
    }

    fun setShouldShowHuntingGamePopin(newShouldShowHuntingGamePopin: Boolean) {
        uiStateHolder.update { it.copy(shouldShowHuntingGamePopin = newShouldShowHuntingGamePopin) }
    }

    fun setShouldShowNotificationConsentDialog(newShouldShowNotificationConsentDialog: Boolean) {
        uiStateHolder.update { it.copy(shouldShowNotificationConsentDialog = newShouldShowNotificationConsentDialog) }
    }

    /**
     * A non-null pair holds the feedback type and the normalized keyword that the popin shows.
     * `cancelFeedback` and `sendFeedback` reset it to null.
     */
    fun setClientFeedback(clientFeedBack: Pair<ClientFeedbackType, String>?) {
        uiStateHolder.update { it.copy(showClientFeedbackPopin = clientFeedBack) }
    }

    fun trackPopinCta(panelType: PopinPanelType, ctaType: String?) {
        // A null CTA is tracked as an empty string.
        trackingManager.trackPopinCta(panelType, ctaType.orEmpty())
    }

    /**
     * Dismissing without the checkbox leaves the setting untouched, so the popin can appear again.
     */
    fun dismissDlcPopin(shouldNotShowAgain: Boolean) {
        if (shouldNotShowAgain) {
            settingsRepository.enableSetting(SettingsTypeEnum.PREF_SHOW_DLC_J0_DIALOG)
        }
    }

    fun dismissDepositPopin(shouldNotShowAgain: Boolean) {
        if (shouldNotShowAgain) {
            settingsRepository.enableSetting(SettingsTypeEnum.PREF_SHOW_DEPOSIT_POPIN)
        }
    }

    fun dismissOnDemandPopin(shouldNotShowAgain: Boolean) {
        if (shouldNotShowAgain) {
            settingsRepository.enableSetting(SettingsTypeEnum.PREF_SHOW_ON_DEMAND_DIALOG)
        }
    }

    /**
     * Uses the handler's default provenance; there is no override here as there is for single
     * products.
     */
    suspend fun addListToCart(shoppingListId: String): AddListOperationResult =
        addListToCartUseCase.addListToCart(shoppingListId, provenance)

    /**
     * The title is empty and the text comes from the string resource. Whether the snack disappears
     * follows the accessibility setting read in `init`.
     */
    private fun showSuccess(@StringRes message: Int) {
        snackManager.show(Snack(SnackType.SUCCESS, "", message, isTemporaryMessageEnabled = toastDisappears))
    }

    private fun showAlert(@StringRes message: Int) {
        snackManager.show(Snack(SnackType.ALERT, "", message, isTemporaryMessageEnabled = toastDisappears))
    }

    fun showDidomiConsent(activity: FragmentActivity) {
        didomiManager.showNotice(activity)
    }

    /**
     * Limits the dialog to two showings, then blocks it for a week. Example: the first call raises
     * the counter 0 to 1. The second call raises it to 2 and saves the current time. A third call
     * within the week returns early. After the week, the timestamp is removed, the counter
     * restarts at 0 and the dialog shows again.
     */
    private fun checkNotificationConsentDialog() {
        var numbersOfTimesUserHasSeenDialog = prefs.getInt(
            PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COUNTER,
            0
        )
        val cooldownInMilliseconds = prefs.getLong(
            PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COOLDOWN, 0
        )
        val currentTime = System.currentTimeMillis()
        // Production uses 604,800,000 ms (seven days); other environments use 120,000 ms (two
        // minutes).
        val oneWeek =
            if (BuildConfig.ENVIRONMENT == Environment.PRODUCTION) 1000 * 60 * 60 * 24 * 7L else 1000 * 60 * 2.toLong()
        val numberOfTimesUserCanSeeDialog = 2
        if (isWithinCooldown(
                cooldownInMilliseconds,
                currentTime,
                oneWeek,
                numbersOfTimesUserHasSeenDialog,
                numberOfTimesUserCanSeeDialog
            )
        ) {
            // on the cooldown period, not allowed to show the dialog again
            return
        } else if (isCooldownOver(
                cooldownInMilliseconds,
                currentTime,
                oneWeek,
                numbersOfTimesUserHasSeenDialog,
                numberOfTimesUserCanSeeDialog
            )
        ) {
            // after the cooldown period, we start counting again
            val editor = prefs.edit()
            // `commit` writes synchronously, so the removal is done before the later `apply` on a
            // new editor.
            editor.remove(PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COOLDOWN).commit()
            numbersOfTimesUserHasSeenDialog = 0
        }
        numbersOfTimesUserHasSeenDialog++
        val editor = prefs.edit()
        editor.putInt(PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COUNTER, numbersOfTimesUserHasSeenDialog)
        // The cooldown start is saved only on the showing that reaches the cap.
        if (numbersOfTimesUserHasSeenDialog >= numberOfTimesUserCanSeeDialog) {
            editor.putLong(PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COOLDOWN, currentTime)
        }
        editor.apply()
        trackingManager.trackLogout()
        setShouldShowNotificationConsentDialog(true)
    }

    fun giveHuntingGameConsent() {
        // Runs in the handler's scope; the call is lost if that scope is cancelled first.
        scope.launch {
            huntingGameManager.giveGameConsent()
        }
    }

    fun cancelFeedback(keyword: String) {
        // Tracking events are labelled with a year_month key such as "2024_03".
        val date = currentMonthKey()
        trackingManager.trackFeedbackPopin("Annuler", date, keyword)
        setClientFeedback(null)
    }

    fun sendFeedback(keyword: String, choice: String) {
        val date = currentMonthKey()
        trackingManager.trackFeedbackPopin("Envoyer", date, keyword)
        trackingManager.trackSearchResponse(keyword, date, choice)
        showFeedbackSuccess(keyword)
        setClientFeedback(null)
    }

    fun showFeedbackSuccess(keyword: String?) {
        showSuccess(R.string.well_done_feedback)
        saveFeedbackTime(keyword)
    }

    private fun saveFeedbackTime(keyword: String?) {
        // One key per keyword. A null keyword produces the literal suffix "null" through string
        // templating.
        val key = "PREF_CLIENT_FEEDBACK_$keyword"
        val calendar = Calendar.getInstance()
        val currentTimeMillis = calendar.timeInMillis
        val editor = prefs.edit()
        editor.putLong(key, currentTimeMillis)
        editor.apply()
    }

    /**
     * True only once the cap has been reached, a cooldown start has been saved, and the current
     * time is still before that start plus the cooldown length.
     */
    fun isWithinCooldown(
        cooldownBeforeShowingDialog: Long,
        currentDate: Long,
        oneWeekCooldown: Long,
        numberOfTimesUserHasSeenDialog: Int,
        numberOfTimesUserCanSeeDialog: Int
    ): Boolean {
        return cooldownBeforeShowingDialog > 0 &&
                currentDate < (cooldownBeforeShowingDialog + oneWeekCooldown) && numberOfTimesUserHasSeenDialog >= numberOfTimesUserCanSeeDialog
    }


    /**
     * Same conditions as `isWithinCooldown`, except the current time must be strictly after the
     * cooldown end.
     */
    fun isCooldownOver(
        cooldownBeforeShowingDialog: Long,
        currentDate: Long,
        oneWeekCooldown: Long,
        numberOfTimesUserHasSeenDialog: Int,
        numberOfTimesUserCanSeeDialog: Int
    ): Boolean {
        return cooldownBeforeShowingDialog > 0 &&
                currentDate > (cooldownBeforeShowingDialog + oneWeekCooldown) && numberOfTimesUserHasSeenDialog >= numberOfTimesUserCanSeeDialog
    }

    fun submitClientFeedback(
        keyword: String,
        position: Int,
        clientFeedbackType: ClientFeedbackType
    ) {
        val dateStr = currentMonthKey()
        // Lowercases the keyword and replaces spaces with underscores, e.g. "Red Apples" becomes
        // "red_apples". Only plain spaces are replaced.
        val keywordProvenance = keyword.lowercase().replace(" ", "_")
        // An UNKNOWN type records that results were shown. Any other type records the feedback
        // value.
        if (clientFeedbackType === ClientFeedbackType.UNKNOWN) {
            trackingManager.trackSearchResultsShown(dateStr, keywordProvenance)
        } else {
            trackingManager.trackSearchFeedback(
                clientFeedbackType.trackingValue,
                dateStr,
                keywordProvenance.lowercase().replace(" ", "_")
            )
        }
        // Negative and neutral answers open the feedback popin with the normalized keyword.
        // Positive and unknown answers go straight to the success snack and save the feedback
        // time.
        if (clientFeedbackType === ClientFeedbackType.NEGATIVE || clientFeedbackType === ClientFeedbackType.NEUTRAL) {
            trackingManager.trackSearchSubmitted(dateStr, keywordProvenance)
            setClientFeedback(Pair(clientFeedbackType, keywordProvenance))
        } else {
            showFeedbackSuccess(keywordProvenance)
        }
    }

    /**
     * Only records the display. What the UI actually shows is driven by the state fields set by
     * the callers.
     */
    private fun showPopin(panelType: PopinPanelType) {
        trackingManager.trackPopinDisplayed(panelType)
    }

    private fun showErrorIfNeeded(error: Throwable?) {
        if (error is CartException) {
            showAlert(R.string.generic_unavailable_product)
        }
    }

    fun declineFeedback() {
        trackingManager.trackLabelTap("non merci")
        // "fermeture" is tracked only when neither flag was set, i.e. the user had not accepted
        // feedback before declining.
        if (!dialogDismissedWithoutChoice && !feedbackActivated) {
            trackingManager.trackLabelTap("fermeture")
        }
        // Both flags are reset so the next dialog starts clean.
        dialogDismissedWithoutChoice = false
        feedbackActivated = false
        setShouldShowNotificationConsentDialog(false)
    }

    fun acceptFeedback() {
        // Setting this flag stops a later `declineFeedback` from also tracking "fermeture".
        feedbackActivated = true
        trackingManager.trackLabelTap("activer")
        setShouldShowNotificationConsentDialog(false)
    }

    private fun currentMonthKey(): String {
        val calendarDate = Calendar.getInstance().time
        // Falls back to an empty string if formatting returns null.
        return DateUtils.formatWithPattern(calendarDate, "yyyy_MM") ?: ""
    }

    /**
     * SharedPreferences keys for the notification consent dialog's showing counter and cooldown
     * start time.
     */
    companion object {
        private const val PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COUNTER =
            "PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COUNTER"
        private const val PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COOLDOWN =
            "PREF_SHOW_NOTIFICATION_CONSENT_DIALOG_COOLDOWN"
    }
}
