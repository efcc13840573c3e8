/*
 * Shows a store's details in a full-screen modal bottom sheet and routes the sheet's user actions
 * to a StoreSelector. StoreDetailComponent draws nothing for Hidden, opens the sheet otherwise,
 * and hands the state to the sheet content. The sheet content picks a progress bar or the details
 * view. In the Content state it can also stack a contact form and an opening-soon email sheet on
 * top. The top-level helpers turn each callback into one or two selector calls, and contact
 * results also show a snackbar when an AppCompatActivity is available.
 */
package unnamed

import com.lanlevio.chronodrive.R
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.lanlevio.chronodrive.compose.component.store.details.models.StoreDetailComponentUiState
import com.lanlevio.chronodrive.model.sites.SiteContent

/**
 * Close action of the opening-soon popin; it hides that popin through the selector.
 */
fun dismissOpeningContactPopin(storeSelector: StoreSelector): Unit {
    storeSelector.hideContactPopin()
    return
}

/**
 * Send action of the opening-soon popin; it reports the entered email for the store's id, then
 * confirms with a success snackbar.
 */
fun submitContactForm(
    storeSelector: StoreSelector,
    content: SiteContent,
    activity: AppCompatActivity?,
    view: View,
    message: String,
    state: StoreDetailComponentUiState,
    email: String,
    emailSaved: String,
): Unit {
    // The selector is called first, so the email is submitted even when there is no activity and
    // no snackbar can be shown.
    storeSelector.submitContact(content.id, email)
    val compactActivity = activity
    if (compactActivity != null) {
        // The cast to Content matches the only caller, which runs inside the Content branch of the
        // sheet content.
        Snack.showSnackWithType(
            activity = compactActivity,
            contentView = view,
            snackEnum = SnackType.SUCCESS,
            message = message,
            isTemporaryMessageEnabled = (state as StoreDetailComponentUiState.Content).isTemporaryMessageActivated,
        )
    }
    return
}

/**
 * Wired to the details view's close action; it closes the whole sheet, like onCloseSheet.
 */
fun onChangeStore(handler: StoreSelector): Unit {
    handler.closeSheet()
    return
}

/**
 * Wired to the opening-contact-form action of the details view.
 */
fun onSecondaryAction(handler: StoreSelector): Unit {
    handler.secondaryAction()
    return
}

/**
 * Wired to the contact-form action of the details view.
 */
fun onContactStore(handler: StoreSelector): Unit {
    handler.contactStore()
    return
}

/**
 * Fills a string resource with "latitude, longitude" followed by address, zip code and city, in
 * that order. For example, latitude 48.85 and longitude 2.35 become the first argument "48.85,
 * 2.35".
 */
fun openStoreInMaps(context: Context, content: SiteContent): Unit {
    val query = context.getString(
        R.string.chrono_store_details_google_map_uri,
        "${content.location.geolocation.latitude}, ${content.location.geolocation.longitude}",
        content.location.address,
        content.location.zipCode,
        content.location.city,
    )
    val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(query))
    // Limiting the intent to one package makes resolveActivity return null when that app is not
    // installed. In that case nothing is started instead of failing on startActivity.
    intent.setPackage("com.google.android.apps.maps")
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    }
    return
}

/**
 * Returns before reading any composition local when the state is Hidden, so no sheet is composed
 * at all in that state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("LocalContextGetResourceValueCall")
@androidx.compose.runtime.Composable
fun StoreDetailComponent(
    uiState: StoreDetailComponentUiState,
    handler: StoreSelector,
    onChangeStoreRequested: () -> Unit,
    onChooseStoreRequested: (SiteContent) -> Unit,
): Unit {
    if (uiState is StoreDetailComponentUiState.Hidden) {
        return
    }
    val context = LocalContext.current
    // The image reference is fixed and does not depend on the store; the resolved string is passed
    // down to the details view.
    val resolvedImage = ContentLinkResolver.resolve(
        context = context,
        raw = cmsImageUrl("https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt2c4e7efbc5a0864f/site-hero"),
        source = ImageCategory.STORE_DETAILS,
    )
    // skipPartiallyExpanded opens the sheet straight to full height with no half-height stop, and
    // dragHandle = null shows no handle.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onCloseSheet(handler) },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        containerColor = ThemeColors.backgroundColor,
        dragHandle = null,
    ) {
        StoreDetailsComponent_sheetContent(
            state = uiState,
            handler = handler,
            resolvedImage = resolvedImage,
            onChangeStoreRequested = onChangeStoreRequested,
            context = context,
            onChooseStoreRequested = onChooseStoreRequested,
        )
    }
    return
}

fun onCloseSheet(handler: StoreSelector): Unit {
    handler.closeSheet()
    return
}

/**
 * Declared on ColumnScope because ModalBottomSheet runs its content in a column. Hidden draws
 * nothing here, Loading shows only a progress bar, and Content draws the details view plus any
 * requested overlays.
 */
@androidx.compose.runtime.Composable
fun androidx.compose.foundation.layout.ColumnScope.StoreDetailsComponent_sheetContent(
    state: StoreDetailComponentUiState,
    handler: StoreSelector,
    resolvedImage: String,
    onChangeStoreRequested: () -> Unit,
    context: Context,
    onChooseStoreRequested: (SiteContent) -> Unit,
): Unit {
    when (state) {
        is StoreDetailComponentUiState.Hidden -> {}

        is StoreDetailComponentUiState.Loading -> {
            WebProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                visible = true,
            )
        }

        is StoreDetailComponentUiState.Content -> {
            val content: SiteContent = state.store
            // The contact-form flag and the opening-popin flag are checked separately, so both
            // overlays can be composed at the same time.
            if (state.shouldShowContactForm) {
                // The view, the activity and the messages are read here during composition because
                // composition locals and stringResource cannot be called from the callbacks. The
                // lambdas capture these values instead.
                val view = LocalView.current
                val activity = LocalActivity.current as? AppCompatActivity
                val contactSuccessMessage = stringResource(R.string.chrono_form_success)
                val contactErrorMessage = stringResource(R.string.chrono_error_unknown)
                ContactForm(
                    siteId = content.id,
                    onNoInternet = { noOp() },
                    onPostContactSuccess = {
                        onContactSuccess(
                            compactActivity = activity,
                            handler = handler,
                            anchor = view,
                            message = contactSuccessMessage,
                            state = state,
                        )
                    },
                    onPostContactError = {
                        onContactError(
                            compactActivity = activity,
                            handler = handler,
                            anchor = view,
                            message = contactErrorMessage,
                            state = state,
                        )
                    },
                    onCloseRequested = { onDismiss(handler) },
                )
            }
            // Like the contact form, this popin's view, activity and message are read during
            // composition for its send callback.
            if (state.shouldShowOpeningContactPopin) {
                val view = LocalView.current
                val activity = LocalActivity.current as? AppCompatActivity
                val successMessage =
                    stringResource(R.string.chrono_store_details_open_soon_success)
                SendMailBottomSheet(
                    onCloseRequested = { dismissOpeningContactPopin(handler) },
                    onSendRequested = { email, emailSaved ->
                        submitContactForm(
                            storeSelector = handler,
                            content = content,
                            activity = activity,
                            view = view,
                            message = successMessage,
                            state = state,
                            email = email,
                            emailSaved = emailSaved,
                        )
                    },
                )
            }
            val storeName = content.name
            // The address line is formatted from address, zip code and city, in that order.
            val storeAddress = stringResource(
                R.string.chrono_store_details_address_format,
                content.location.address,
                content.location.zipCode,
                content.location.city,
            )
            val storeEmail = content.contactEmail()
            val storePhone = content.contactPhone()
            StoreDetailsContent(
                modifier = Modifier,
                imageUrl = resolvedImage,
                storeName = storeName,
                storeAddress = storeAddress,
                storeEmail = storeEmail,
                storePhone = storePhone,
                isCurrentStore = state.isChangeStoreButtonVisible,
                showSecondary = state.shouldShowButtonInformationText,
                isLoadingLocation = content.isOpeningSoon(),
                onChangeStoreRequested = onChangeStoreRequested,
                onCloseRequested = { onChangeStore(handler) },
                onOpeningContactFormRequested = { onSecondaryAction(handler) },
                onContactFormRequested = { onContactStore(handler) },
                onMapNavigationRequested = { openStoreInMaps(context, content) },
                getFormattedHours = { day: WeekDay -> formatHours(content, day) },
                onChooseStoreRequested = {
                    onStoreChosen(
                        onChooseStoreRequested = onChooseStoreRequested,
                        content = content,
                        handler = handler,
                    )
                },
            )
        }
    }
    return
}

fun noOp(): Unit {
    return
}

/**
 * Shows a success snackbar when an activity is available, then always dismisses through the
 * handler, so the form closes even without a snackbar.
 */
fun onContactSuccess(
    compactActivity: AppCompatActivity?,
    handler: StoreSelector,
    anchor: View,
    message: String,
    state: StoreDetailComponentUiState,
): Unit {
    val activity = compactActivity
    if (activity != null) {
        Snack.showSnackWithType(
            activity = activity,
            contentView = anchor,
            snackEnum = SnackType.SUCCESS,
            message = message,
            isTemporaryMessageEnabled = (state as StoreDetailComponentUiState.Content).isTemporaryMessageActivated,
        )
    }
    handler.dismiss()
    return
}

/**
 * Delegates to the store content's own per-day hours text.
 */
fun formatHours(content: SiteContent, day: WeekDay): String = content.hours(day)

/**
 * The chosen store goes to the caller before the sheet is closed, so the caller receives the
 * choice first.
 */
fun onStoreChosen(
    onChooseStoreRequested: (SiteContent) -> Unit,
    content: SiteContent,
    handler: StoreSelector,
): Unit {
    onChooseStoreRequested(content)
    handler.closeSheet()
    return
}

/**
 * Same flow as onContactSuccess but with an ALERT snackbar, so a failed post also dismisses the
 * form.
 */
fun onContactError(
    compactActivity: AppCompatActivity?,
    handler: StoreSelector,
    anchor: View,
    message: String,
    state: StoreDetailComponentUiState,
): Unit {
    val activity = compactActivity
    if (activity != null) {
        Snack.showSnackWithType(
            activity = activity,
            contentView = anchor,
            snackEnum = SnackType.ALERT,
            message = message,
            isTemporaryMessageEnabled = (state as StoreDetailComponentUiState.Content).isTemporaryMessageActivated,
        )
    }
    handler.dismiss()
    return
}

/**
 * Close action of the contact form; it calls the same handler method as both contact results.
 */
fun onDismiss(handler: StoreSelector): Unit {
    handler.dismiss()
    return
}
