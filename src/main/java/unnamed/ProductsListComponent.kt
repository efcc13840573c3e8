/*
 * Draws the product list's one-off popins and handles its redirects from the UI state, sending
 * user actions back to the handler. Each popin shows only while its state field is non-null or
 * true. Its close callbacks clear that field through the handler, so the next recomposition
 * removes the popin. Most close paths also report a CTA through trackPopinCta, and the
 * onDismissRequest paths report OUTSIDE_CLOSURE. Redirect fields are handled in LaunchedEffect
 * blocks keyed on the field, and each of them resets its field to null.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.lanlevio.chronodrive.model.category.ClientFeedbackType
import com.lanlevio.chronodrive.model.category.kamino.KaminoDsa
import com.lanlevio.chronodrive.model.popin.PopinCtaType
import com.lanlevio.chronodrive.model.popin.PopinPanelType

@Composable
public fun ProductsListComponent(
    modifier: Modifier = Modifier,
    handler: ProductsListComponentHandler,
    uiState: ProductsListComponentUiState,
    onProductPageRequested: (String) -> Unit
) {
    // This is null when the context is not an AppCompatActivity; callbacks that need an activity
    // then skip that step.
    val activity: AppCompatActivity? = LocalContext.current as? AppCompatActivity
    // Keying on the URL means navigation runs once for each new value. Clearing it restarts this
    // effect, and that run finds null and does nothing, so the same product is not requested
    // twice.
    LaunchedEffect(uiState.productUrlForRedirect) {
        val productUrlForRedirect: String? = uiState.productUrlForRedirect
        if (productUrlForRedirect != null) {
            onProductPageRequested(productUrlForRedirect)
            handler.setProductUrlForRedirect(null)
        }
    }
    val onDemandProductAddedToCartForPopinDisplay: String? = uiState.onDemandProductAddedToCartForPopinDisplay
    if (onDemandProductAddedToCartForPopinDisplay != null) {
        // The string is shown as the promotion date. Closing passes the checkbox state to
        // dismissOnDemandPopin before clearing. An outside dismissal only clears and tracks,
        // without calling dismissOnDemandPopin.
        OnDemandPopin(
            promotionDate = onDemandProductAddedToCartForPopinDisplay,
            onCloseRequested = { alreadyDismissedCheckbox ->
                handler.dismissOnDemandPopin(alreadyDismissedCheckbox)
                handler.setOnDemandProductAddedToCart(null)
                handler.trackPopinCta(PopinPanelType.ON_DEMAND_POPIN, "continuer courses")
            },
            onShouldShowAgainCheckboxClicked = { alreadyDismissedCheckbox ->
                handler.trackPopinCta(
                    panelType = PopinPanelType.ON_DEMAND_POPIN,
                    ctaType = if (alreadyDismissedCheckbox) PopinCtaType.SHOULDNT_SHOW_AGAIN.value else PopinCtaType.SHOULD_SHOW_AGAIN.value
                )
            },
            onDismissRequest = {
                handler.setOnDemandProductAddedToCart(null)
                handler.trackPopinCta(PopinPanelType.ON_DEMAND_POPIN, PopinCtaType.OUTSIDE_CLOSURE.value)
            }
        )

    }

    val dlcProductAddedToCartForPopinDisplay: String? = uiState.dlcProductAddedToCartForPopinDisplay
    if (dlcProductAddedToCartForPopinDisplay != null) {
        // Follows the same flow as the on-demand popin, with the string passed as dlcFrom and the
        // DLC-specific dismiss and set calls.
        DlcPopin(
            dlcFrom = dlcProductAddedToCartForPopinDisplay,
            onCloseRequested = { alreadyDismissedCheckbox ->
                handler.dismissDlcPopin(alreadyDismissedCheckbox)
                handler.setDlcProductAddedToCart(null)
                handler.trackPopinCta(PopinPanelType.DLC_POPIN, "continuer courses")
            },
            onShouldShowAgainCheckboxClicked = { alreadyDismissedCheckbox ->
                handler.trackPopinCta(
                    panelType = PopinPanelType.DLC_POPIN,
                    ctaType = if (alreadyDismissedCheckbox) PopinCtaType.SHOULDNT_SHOW_AGAIN.value else PopinCtaType.SHOULD_SHOW_AGAIN.value
                )
            },
            onDismissRequest = {
                handler.setDlcProductAddedToCart(null)
                handler.trackPopinCta(PopinPanelType.DLC_POPIN, PopinCtaType.OUTSIDE_CLOSURE.value)
            }
        )
    }
    // This popin is driven by a flag, not a value. Closing passes the checkbox state to
    // dismissDepositPopin and then turns the flag off. Its close CTA label differs from the other
    // popins.
    if (uiState.shouldShowDepositPopin) {
        DepositInfoPopin(
            onCloseRequested = { alreadyDismissedCheckbox ->
                handler.dismissDepositPopin(alreadyDismissedCheckbox)
                handler.setShouldDepositPopin(false)
                handler.trackPopinCta(PopinPanelType.DEPOSIT_POPIN, "message recu")
            },
            onShouldShowAgainCheckboxClicked = { alreadyDismissedCheckbox ->
                handler.trackPopinCta(
                    panelType = PopinPanelType.DEPOSIT_POPIN,
                    ctaType = if (alreadyDismissedCheckbox) PopinCtaType.SHOULDNT_SHOW_AGAIN.value else PopinCtaType.SHOULD_SHOW_AGAIN.value
                )
            },
            onDismissRequest = {
                handler.setShouldDepositPopin(false)
                handler.trackPopinCta(PopinPanelType.DEPOSIT_POPIN, PopinCtaType.OUTSIDE_CLOSURE.value)
            }
        )
    }
    // Both buttons hide the dialog, but only onConfirm calls giveHuntingGameConsent. No CTA is
    // tracked for this dialog.
    if (uiState.shouldShowHuntingGamePopin) {
        HandlerDialog(
            modifier = Modifier,
            onConfirm = {
                handler.setShouldShowHuntingGamePopin(false)
                handler.giveHuntingGameConsent()
            },
            onDismiss = {
                handler.setShouldShowHuntingGamePopin(false)
            }
        )
    }
    // Runs on first composition and again each time the value changes, including the change caused
    // by its own reset. Every run sets the field to null.
    LaunchedEffect(uiState.crossSellProductForRedirect) {
        uiState.crossSellProductForRedirect
        handler.setCrossSellRedirectProduct(null)
    }
    // Uses the same reset pattern as the cross-sell effect above.
    LaunchedEffect(uiState.substitutionProductFoRedirect) {
        uiState.substitutionProductFoRedirect
        handler.setSubstitutionProductForRedirect(null)
    }
    // onCta and onClose both clear the product, tracked as CLOSE and OUTSIDE_CLOSURE.
    // onDismissWithActivity does not clear it and opens the consent screen only when an activity
    // is available.
    val productForSponsoredPopinDisplay: KaminoDsa? = uiState.productForSponsoredPopinDisplay
    if (productForSponsoredPopinDisplay != null) {
        SponsoredInformationPopin(
            product = productForSponsoredPopinDisplay,
            onCta = {
                handler.setSponsoredInformation(null)
                handler.trackPopinCta(PopinPanelType.SPONSORED_INFORMATION_POPIN, PopinCtaType.CLOSE.value)
            },
            onDismissWithActivity = {
                activity?.let { it ->
                    handler.showDidomiConsent(it)
                }
            },
            onClose = {
                handler.setSponsoredInformation(null)
                handler.trackPopinCta(PopinPanelType.SPONSORED_INFORMATION_POPIN, PopinCtaType.OUTSIDE_CLOSURE.value)
            }
        )
    }
    // The pair holds the product name first and the maximum quantity second, so ("Water", 6) shows
    // a limit of 6 for Water. Either button clears it.
    val weightLimitInfo = uiState.weightLimitInfo
    if (weightLimitInfo != null) {
        MaxQuantityLadPopin(
            productName = weightLimitInfo.first,
            maxQuantity = weightLimitInfo.second,
            onInfo = {
                handler.setWeightLimitInfo(null)
                handler.trackPopinCta(PopinPanelType.MAX_QUANTITY_LAD_POPIN, "compris")
            },
            onClose = {
                handler.setWeightLimitInfo(null)
                handler.trackPopinCta(PopinPanelType.MAX_QUANTITY_LAD_POPIN, PopinCtaType.OUTSIDE_CLOSURE.value)
            }
        )
    }
    // The pair's first value picks the popin type. Its second value goes to both cancelFeedback
    // and sendFeedback, and onSubmit also passes along the popin's result.
    val showClientFeedbackPopin: Pair<ClientFeedbackType, String>? = uiState.showClientFeedbackPopin
    if (showClientFeedbackPopin != null) {
        ClientFeedbackPopin(
            type = showClientFeedbackPopin.first,
            onDismiss = {
                handler.cancelFeedback(showClientFeedbackPopin.second)
            },
            onSubmit = {
                handler.sendFeedback(showClientFeedbackPopin.second, it)
            }
        )
    }
    // This is shown for the notification-consent flag. Dismissing accepts and opens notification
    // settings when an activity exists, while closing declines.
    if (uiState.shouldShowNotificationConsentDialog) {
        FeedbackClosePopin(
            onDismiss = {
                handler.acceptFeedback()
                activity?.let { it ->
                    Utils.openNotificationSettings(it)
                }
            },
            onClose = {
                handler.declineFeedback()
            }
        )
    }
}
