/*
 * Renders an address search screen: a search field that takes focus on entry, and below it one of
 * three bodies chosen from the caller's state. AddressEligibilitySearchContent keeps no search
 * state of its own. The typed text, the prediction list, the no-results flag and the query all
 * come from the caller, and each edit, clear or selection goes back through updateAddress,
 * onPostAddressRequested or onMoreInfoRequested. Places autocomplete predictions become tappable
 * cards. When no result body applies, a card shows either a short help text or a presentation of
 * three promises with a call to action.
 */
package unnamed

import com.lanlevio.chronodrive.R

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.android.libraries.places.api.model.AutocompletePrediction

@Composable
fun AddressEligibilitySearchContent(
    modifier: Modifier = Modifier,
    showSearch: Boolean,
    address: String,
    updateAddress: (String) -> Unit,
    noResults: Boolean,
    resultList: List<AutocompletePrediction>,
    query: String,
    onPostAddressRequested: (AutocompletePrediction) -> Unit,
    onMoreInfoRequested: () -> Unit
) {
    // The trailing icon and its description are only set while the field holds text; with an empty
    // address both are passed as null, and the trailing click clears the text by sending "" to
    // updateAddress.
    val iconStart = if (address.isNotEmpty()) R.drawable.information else null
    val iconStartDesc = if (address.isNotEmpty()) R.string.address_remove_description else null
    val focusRequester = remember { FocusRequester() }
    val searchBarDescription = stringResource(R.string.address_search_description)

    // Keyed on Unit, so focus is requested once when this content enters composition, not on every
    // recomposition; the effect runs after composition, when the focusRequester modifier below is
    // already attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The field is fully controlled: it shows address as given and sends every keystroke to
        // updateAddress, so the text only changes once the caller passes a new address back.
        ChronodriveTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .focusRequester(focusRequester)
                .border(2.dp, ColorDS.primary(), RoundedCornerShape(8.dp))
                .semantics {
                    // The label is read outside the semantics block because stringResource is
                    // composable and cannot be called inside that lambda.
                    this.contentDescription = searchBarDescription
                },
            value = address,
            onValueChange = { value -> updateAddress(value) },
            placeholder = R.string.address_search_placeholder,
            leadingIcon = R.drawable.search,
            leadingIconTint = ColorDS.primary(),
            trailingIcon = iconStart,
            trailingIconDescription = iconStartDesc,
            trailingIconTint = Color.Gray,
            onTrailingClick = { updateAddress("") },
            textStyle = TypoDS.body1(),
            placeholderStyle = TypoDS.body1Bold()
        )
        // Order matters: noResults wins even if resultList still holds earlier predictions, and
        // the default body appears only when the flag is false and the list is empty, such as
        // before any search.
        when {
            noResults -> {
                AddressEligiblityNoResultsContent()
            }

            resultList.isNotEmpty() -> {
                AddressEligibilityResultsContent(resultList, query, onPostAddressRequested)
            }

            else -> {
                AddressEligibilityDefaultContent(showSearch, onMoreInfoRequested)
            }
        }
    }
}

@Composable
fun AddressEligiblityNoResultsContent() {
    // Title and explanation shown in place of the list when the caller reports that a search found
    // nothing.
    TextWithStyle(
        text = stringResource(R.string.address_no_result_title),
        secondary = stringResource(R.string.address_no_result_description),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)
    )
}

@Composable
fun AddressEligibilityDefaultContent(
    showSearch: Boolean,
    onMoreInfoRequested: () -> Unit
) {
    Box(
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
            .background(ColorDS.cardBackground(), RoundedCornerShape(8.dp))
    ) {
        // showSearch chooses between a short help text and the promise presentation; the Box keeps
        // the card background and outer padding in both cases.
        if (showSearch) {
            TextWithStyle(
                text = stringResource(R.string.address_more_info_description),
                secondary = stringResource(R.string.address_more_info_secondary),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)
            )
        } else {
            val configuration = LocalConfiguration.current
            val isLandscape =
                configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // The two flags are read separately, so a configuration where both are false gets the
            // fixed non-tablet width from contentWidth.
            val isPhone = booleanResource(R.bool.isPhone)
            val isTablet = booleanResource(R.bool.isTablet)
            val contentDescription = stringResource(R.string.address_promises_description)
            // Only applied when isPhone is false. Landscape gives 728.dp on a tablet or 546.dp
            // otherwise, and portrait gives 624.dp or 520.dp.
            val contentWidth = if (isLandscape) {
                if (isTablet) 728.dp
                else 546.dp
            } else {
                if (isTablet) 624.dp
                else 520.dp
            }
            // Scrolls vertically so the title, the three promises and the button stay reachable
            // when they are taller than the space available, for example in landscape.
            Column(
                modifier = Modifier
                    // Full width when the flag is set, fixed width otherwise
                    .addIf(isPhone) { fillMaxWidth() }
                    .addIf(!isPhone) { width(contentWidth) }
                    .clip(RoundedCornerShape(8.dp))
                    .background(ColorDS.background())
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(24.dp))
                // Title and subtitle are merged into one heading node, so screen readers announce
                // them together and can navigate to them as a heading.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .semantics(mergeDescendants = true) { this.heading() },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TitleText(
                        text = stringResource(R.string.address_not_yet_title),
                        style = TitleStyles.heading1()
                    )
                    TitleText(
                        text = stringResource(R.string.address_not_yet_subtitle),
                        style = TypographyStyles.heading2()
                    )
                }
                Spacer(Modifier.height(24.dp))
                // Merging under a single description gives the three promises one accessibility
                // node with one spoken description instead of three separate items.
                Column(
                    modifier = Modifier.semantics(mergeDescendants = true) {
                        this.contentDescription = contentDescription
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AddressEligibilityPromiseImageWithText(
                        modifier = Modifier.promiseItem(),
                        icon = R.drawable.promise_first,
                        label = stringResource(R.string.address_promise_first)
                    )
                    Spacer(Modifier.height(24.dp))
                    AddressEligibilityPromiseImageWithText(
                        modifier = Modifier.promiseItem(),
                        icon = R.drawable.promise_second,
                        label = stringResource(R.string.address_promise_second)
                    )
                    Spacer(Modifier.height(24.dp))
                    AddressEligibilityPromiseImageWithText(
                        modifier = Modifier.promiseItem(),
                        icon = R.drawable.promise_third,
                        label = stringResource(R.string.address_promise_third)
                    )
                }
                Spacer(Modifier.height(24.dp))
                // The call to action only forwards the tap to onMoreInfoRequested; this screen
                // does nothing else with it.
                Button(
                    text = stringResource(R.string.address_not_yet_cta),
                    onClick = onMoreInfoRequested
                )
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

@Composable
fun AddressEligibilityResultsContent(
    resultList: List<AutocompletePrediction>,
    query: String,
    onPostAddressRequested: (AutocompletePrediction) -> Unit,
) {
    // Lazy, so only visible predictions are composed; the 40.dp side padding makes the cards
    // narrower than the search field, which uses 20.dp.
    LazyColumn(
        modifier = Modifier.padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(resultList) { prediction ->
            // Suggestion texts are shown without their commas
            val primaryText = prediction.getPrimaryText(null)
                .toString().replace(",", "", true)
            val secondaryText = prediction.getSecondaryText(null)
                .toString().replace(",", "", true)
            // Remembered per item so each card has its own interaction source; with indication set
            // to null a tap gives no ripple or other visual feedback.
            val interactionSource = remember { MutableInteractionSource() }
            // The whole card is the click target, and it hands back the original prediction rather
            // than the stripped texts, so the caller keeps all of its data.
            AddressEligibilityItemList(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onPostAddressRequested(prediction)
                    }
                ),
                address = primaryText,
                city = secondaryText,
                query = query
            )
        }
    }
}

@Composable
fun AddressEligibilityItemList(
    modifier: Modifier = Modifier,
    address: String,
    city: String,
    query: String
) {
    // Role.Button tells accessibility services the card acts as a button, because the clickable
    // passed in through the modifier sets no role itself.
    Column(
        modifier = modifier.fillMaxWidth()
            .background(ColorDS.cardBackground(), RoundedCornerShape(8.dp))
            .padding(horizontal = 20.dp, vertical = 6.dp)
            .semantics { this.role = Role.Button }
    ) {
        // The typed query is passed as the secondary text with a bold style in the highlight
        // colour, next to the suggested address.
        TextWithStyle(
            text = address,
            secondary = query,
            style = TypoDS.body1(),
            secondaryStyle = TypoDS.body1Bold().copy(color = ColorDS.textHighlight())
        )
        BodyText(
            text = city,
            style = TypoDS.bodySmall(),
        )
    }
}

/**
 * One promise: a round tinted icon above a short label, laid out full width by the modifier that
 * the caller passes in.
 */
@Composable
fun AddressEligibilityPromiseImageWithText(
    modifier: Modifier = Modifier,
    icon: Int,
    label: String
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 44.dp circle around a 24.dp icon; clip comes before background so the fill is drawn in
        // the circle's shape.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(ColorDS.iconBackground())
                .size(44.dp),
            contentAlignment = Alignment.Center
        ) {
            // Decorative, so contentDescription is null: the enclosing column already gives one
            // description for all three promises, and the tint recolours the drawable to the icon
            // colour.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(ColorDS.iconTint())
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        BodyText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = label,
            style = TypoDS.bodySmall()
        )
    }
}

/** Width and spacing of one promise of the home-delivery presentation. */
private fun Modifier.promiseItem(): Modifier = fillMaxWidth().padding(horizontal = 16.dp)
