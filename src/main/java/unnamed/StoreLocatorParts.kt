/*
 * Composable pieces of the store locator: store cards, the store list panel, status rows, the
 * store-change dialog and the town search list. StoreItem and FloatingStoreCard both forward to
 * StoreCard, so the card layout and its button rules live in one place. StoreListPanel likewise
 * reuses the sheet's list content, with a height cap. Every piece draws on the shared surface
 * colour and TypographyStyles, holds no state and reports user actions only through its callback
 * parameters.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.cities.CityContent
import com.lanlevio.chronodrive.model.sites.SiteContent

// Styles and colours the store locator's search names.
val SearchTextStyle: TextStyle = TypographyStyles.heading3.copy(fontSize = 16.sp)
/**
 * Plain heading3, whereas SearchTextStyle above is heading3 resized to 16sp.
 */
val NoResultTextStyle: TextStyle = TypographyStyles.heading3
/**
 * Aliases of the theme's primary and background colours, initialised once when the file's
 * top-level values load.
 */
val AccentColor: Color = ThemeColors.primary
val ContentBackgroundColor: Color = ThemeColors.background

/** A click without ripple. */
@Composable
fun Modifier.tappable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

/** One store of the list: name, zip code and distance, next slot and services, and its actions. */
@Composable
fun StoreItem(
    name: String,
    zipCode: String,
    distance: String,
    nextSlot: String,
    isOpen: Boolean,
    homeDeliveryIsAvailable: Boolean,
    openingSoon: Boolean,
    onClick: () -> Unit,
    onEmailClick: () -> Unit,
    onDetailClick: () -> Unit,
) {
    // Renames the row's arguments for StoreCard. isOpen becomes isDriveAvailable, which decides
    // whether the choose button appears, and zipCode fills the line under the name.
    StoreCard(
        storeName = name,
        currentCityDigit = zipCode,
        distanceFromSearchedCity = distance,
        timeSlotText = nextSlot,
        isDriveAvailable = isOpen,
        isHomeDeliveryAvailable = homeDeliveryIsAvailable,
        isOpeningSoon = openingSoon,
        onSelectedStoreClicked = onClick,
        onSendEmailClicked = onEmailClick,
        onStoreDetailsClicked = onDetailClick,
    )
}

/** A store's card: a store that opens soon offers to be told of its opening instead of being chosen. */
@Composable
fun StoreCard(
    modifier: Modifier = Modifier,
    storeName: String,
    currentCityDigit: String,
    distanceFromSearchedCity: String,
    timeSlotText: String,
    isDriveAvailable: Boolean,
    isHomeDeliveryAvailable: Boolean,
    isOpeningSoon: Boolean,
    onSelectedStoreClicked: () -> Unit,
    onSendEmailClicked: () -> Unit,
    onStoreDetailsClicked: () -> Unit,
) {
    // Lines are spaced 8dp apart. Optional lines are left out entirely rather than drawn empty, so
    // no blank gaps remain.
    Column(
        modifier = modifier.fillMaxWidth().background(SurfaceColor).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The weight gives the name all the width the distance leaves over, so a long name
            // wraps while the distance stays at the right edge.
            StyledText(modifier = Modifier.weight(1f), text = storeName, style = TypographyStyles.title2)
            // An empty string hides the distance. Any other value is inserted into the
            // store_locator_distance string.
            if (distanceFromSearchedCity.isNotEmpty()) {
                StyledText(text = stringResource(R.string.store_locator_distance, distanceFromSearchedCity), style = TypographyStyles.heading5)
            }
        }
        // Shown every time, even when empty, in the secondary text colour.
        StyledText(text = currentCityDigit, style = TypographyStyles.heading5, color = ThemeColors.textSecondary)
        // Each optional line appears only when its text is non-empty or its flag is true.
        if (timeSlotText.isNotEmpty()) {
            StyledText(text = timeSlotText, style = TypographyStyles.heading5)
        }
        if (isHomeDeliveryAvailable) {
            StyledText(text = stringResource(R.string.store_locator_home_delivery), style = TypographyStyles.heading5)
        }
        if (isOpeningSoon) {
            // The opening-soon label sits above the buttons, so a teased store is marked before
            // its actions.
            NewStoreTeasingLabel(stringResource(R.string.store_locator_opening_soon))
        }
        // The details button is always offered. The second button depends on the flags: opening
        // soon shows notify-me, otherwise drive availability shows choose. For example,
        // isOpeningSoon true with isDriveAvailable true gives notify-me only, and both false gives
        // details alone.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SecondaryButton(text = stringResource(R.string.store_locator_details), onClick = onStoreDetailsClicked)
            if (isOpeningSoon) {
                SecondaryButton(text = stringResource(R.string.store_locator_notify_me), onClick = onSendEmailClicked)
            } else if (isDriveAvailable) {
                PrimaryButton(text = stringResource(R.string.store_locator_choose), onClick = onSelectedStoreClicked)
            }
        }
    }
}

/** The card of the selected store, floating over the map on large screens. */
@Composable
fun FloatingStoreCard(
    modifier: Modifier = Modifier,
    storeName: String,
    currentCityDigit: String,
    distanceFromSearchedCity: String,
    timeSlotText: String,
    isDriveAvailable: Boolean,
    isHomeDeliveryAvailable: Boolean,
    isOpeningSoon: Boolean,
    onSelectedStoreClicked: () -> Unit,
    onSendEmailClicked: () -> Unit,
    onStoreDetailsClicked: () -> Unit,
) = StoreCard(
    modifier, storeName, currentCityDigit, distanceFromSearchedCity, timeSlotText, isDriveAvailable,
    isHomeDeliveryAvailable, isOpeningSoon, onSelectedStoreClicked, onSendEmailClicked, onStoreDetailsClicked,
)

/** The visible stores as a panel over the map (large screens), the same rows as the sheet. */
@Composable
fun StoreListPanel(
    modifier: Modifier = Modifier,
    visibleSites: Map<String, SiteContent>,
    sitesIdDistanceFromUser: Map<String, String>,
    onSiteChoiceRequested: (SiteContent) -> Unit,
    onSendEmailRequested: (String) -> Unit,
    onStoreDetailRequested: (String) -> Unit,
) {
    // Same list as the bottom sheet, capped at 320dp so it scrolls inside the panel. Scroll
    // changes are ignored here.
    StoreLocatorScreenSheetContent(
        modifier = modifier.fillMaxWidth().heightIn(max = 320.dp),
        sites = visibleSites,
        sitesIdDistanceFromUser = sitesIdDistanceFromUser,
        onSiteChoiceRequested = onSiteChoiceRequested,
        onVerticalScrollChanged = {},
        onSendEmailRequested = onSendEmailRequested,
        onStoreDetailRequested = onStoreDetailRequested,
    )
}

/** A message with the action that follows it. */
@Composable
fun ErrorContent(errorTitle: String, onRetry: () -> Unit) {
    // Same surface, padding and vertical centring as LoadingContent, so the error row and the
    // loading row take each other's place without shifting.
    Row(
        modifier = Modifier.fillMaxWidth().background(SurfaceColor).padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The weight lets the message take the remaining width and wrap, keeping the button on
        // screen.
        StyledText(modifier = Modifier.weight(1f), text = errorTitle, style = TypographyStyles.heading5)
        // The button shows the general close label and calls onRetry when tapped.
        TextButton(onClick = onRetry) { StyledText(text = stringResource(R.string.general_close_text), style = TypographyStyles.heading5) }
    }
}

/** A progress wheel with its description. */
@Composable
fun LoadingContent(loadingDescription: String) {
    Row(
        modifier = Modifier.fillMaxWidth().background(SurfaceColor).padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // No progress value is given, so the wheel spins indefinitely.
        CircularProgressIndicator(modifier = Modifier.padding(4.dp), color = ThemeColors.primary)
        StyledText(text = loadingDescription, style = TypographyStyles.heading5)
    }
}

/** Asks to confirm the change of store (the cart goes to the new store). */
@Composable
fun StoreDetailActions(onDriveRequested: () -> Unit, onDismiss: () -> Unit) {
    // A tap outside the dialog or a back press calls onDismiss, just like cancel. Only the confirm
    // button calls onDriveRequested.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { StyledText(text = stringResource(R.string.store_locator_confirm_title), style = TypographyStyles.title2) },
        text = { StyledText(text = stringResource(R.string.store_locator_confirm_message), style = TypographyStyles.heading5) },
        confirmButton = { TextButton(onClick = onDriveRequested) { StyledText(text = stringResource(R.string.store_locator_confirm_button), style = TypographyStyles.heading5) } },
        dismissButton = { TextButton(onClick = onDismiss) { StyledText(text = stringResource(R.string.go_ui_cancel), style = TypographyStyles.heading5) } },
    )
}

/** The towns found for the typed text, the typed part marked; a tap picks one. */
@Composable
fun StoreLocatorSearchResults(
    modifier: Modifier,
    inputText: String,
    suggestedItems: List<CityContent>,
    onSelectResultItemRequested: (CityContent) -> Unit,
) {
    // Lazy, so only the towns on screen are composed.
    LazyColumn(modifier = modifier.fillMaxWidth().background(SurfaceColor)) {
        // Rows have no key, so they are tracked by position. Each label reads "city (zip)", and
        // the typed text is passed with a bold copy of SearchTextStyle.
        items(suggestedItems) { city ->
            TextWithStyle(
                modifier = Modifier.fillMaxWidth().clickable { onSelectResultItemRequested(city) }.padding(horizontal = 20.dp, vertical = 16.dp),
                text = "${city.city} (${city.zipCode})",
                style = SearchTextStyle,
                secondary = inputText,
                secondaryStyle = SearchTextStyle.copy(fontWeight = androidx.compose.ui.text.font.FontWeight.Bold),
            )
            // A divider follows every row, including the last one.
            HorizontalDivider(color = DividerColor)
        }
    }
}

/** The search field's placeholder. */
@Composable
fun StoreLocatorSearchPlaceholder() {
    // Uses the search field's text style in the hint colour, so the placeholder lines up with
    // typed text.
    StyledText(text = stringResource(R.string.store_locator_search_placeholder), style = SearchTextStyle, color = ThemeColors.hintTextColor)
}
