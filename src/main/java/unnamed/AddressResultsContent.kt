/*
 * Draws the screen shown after an address has been checked for eligibility, as one scrollable
 * Compose column. The caller owns all state. It passes in the eligibility type, the address label,
 * the content strings, the image URL, the consent flag and the email, and it receives every user
 * action through the callbacks. The eligibility type chooses between the success look and the
 * failure look, and each optional block appears only when its content string is non-empty. The
 * confirm button uses the enabled flag worked out in the consent block, so that block must stay
 * above the button.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.model.lad.address_eligibility.LadEligibilityContent

/**
 * Holds no state of its own. The checkbox, the email field and the buttons only report input
 * through onNotifyChange, onEmailChanged and the other callbacks, and they show new values only
 * when the caller recomposes with them.
 */
@Composable
internal fun AddressResultsContent(
    modifier: Modifier = Modifier,
    addressEligibilityType: AddressEligibilityType,
    addressLabel: String,
    onTestAnotherAddressRequested: () -> Unit,
    eligibilityContent: LadEligibilityContent,
    consentChecked: Boolean,
    onNotifyChange: (Boolean) -> Unit,
    onConfirmRequested: () -> Unit,
    onCancelRequested: () -> Unit,
    onCloseRequested: () -> Unit,
    consentEnabled: Boolean,
    email: String,
    onEmailChanged: (String) -> Unit
) {
    // These three layout flags are read from boolean resources, so their values can change with
    // the resource configuration. They set the width of the content column and the height of the
    // image further down.
    val isExpanded = booleanResource(2131034123)
    val isMediumWidth = booleanResource(2131034120)
    val isLargeWidth = booleanResource(2131034121)
    // This is true only for the three success types listed. Any other type gets the failure
    // colour, the failure image category and the shorter image heights.
    val isAddButton = listOf(
        AddressEligibilityType.MODIF_SUCCESS,
        AddressEligibilityType.WELCOME_SUCCESS,
        AddressEligibilityType.MODIF_FROM_NON_ELIGIBLE_SUCCESS
    ).contains(addressEligibilityType)
    val backgroundImage =
        if (isAddButton) ImageCategory.ELIGIBILITY_RESULT else ImageCategory.ELIGIBILITY_RESULT_KO

    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(ThemeColors.surfaceColor())
    ) {
        // Sets the background colour of the rounded banner that holds the address label and the
        // link to test another address.
        val resultBackgroundColor =
            if (!isAddButton) ThemeColors.failureColor() else ThemeColors.successColor()
        // The content scrolls vertically so it stays reachable on short screens or when the email
        // field opens. Horizontal centring keeps the width-limited column below in the middle.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(ThemeColors.surfaceColor())
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When the screen is not expanded, the column fills the width. The isMediumWidth and
            // isLargeWidth flags tie the column to 420dp or 504dp instead.
            Column(
                modifier = Modifier.addIf(!isExpanded) { fillMaxWidth() }
                    .addIf(isMediumWidth) { width(420.dp) }
                    .addIf(isLargeWidth) { width(504.dp) }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(resultBackgroundColor),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ChronodriveText(
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp),
                        text = addressLabel,
                        style = bodyText,
                        textAlign = TextAlign.Center
                    )
                    // Setting indication to null removes the ripple. The remembered interaction
                    // source stays the same across recompositions.
                    ChronodriveText(
                        text = stringResource(2132018183),
                        style = TypographyStyles.link,
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { onTestAnotherAddressRequested() },
                        textAlign = TextAlign.Center
                    )
                }
                // Controls the shimmer behind the image. While the flag is true, the loading brush
                // is drawn. The onError callback sets it to false.
                var bcgImageLoading by remember { mutableStateOf(true) }
                // The success type gets a taller image. For example, an expanded layout with a
                // success type gives 264dp, and a non-expanded layout with a failure type gives
                // 199dp.
                val imageHeight = if (isExpanded) {
                    (if (isAddButton) 264 else 190).dp
                } else {
                    (if (isAddButton) 272 else 199).dp
                }
                // The image is cropped to fill its box. The ratio passed in comes from the image
                // category chosen by isAddButton.
                LoadImage(
                    modifier = Modifier.height(imageHeight).padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(ShimmerBrush.brush(bcgImageLoading))
                        .fillMaxWidth(),
                    model = eligibilityContent.imageUrl,
                    contentScale = ContentScale.Crop,
                    ratio = ContentLinkResolver.ratioFor(backgroundImage),
                    onError = {
                        bcgImageLoading = false
                    }
                )
                // The spacer sits inside the check together with the title, so an empty title
                // leaves no extra gap. The blocks below follow the same pattern.
                if (eligibilityContent.mainTitle.isNotEmpty()) {
                    Spacer(Modifier.height(16.dp))
                    ChronodriveLabelTitle(
                        text = eligibilityContent.mainTitle,
                        style = heading3.copy(lineHeight = 22.sp),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        textAlign = TextAlign.Center,
                    )
                }
                if (eligibilityContent.subtitle.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    ChronodriveLabelTitle(
                        text = eligibilityContent.subtitle,
                        style = heading4,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        textAlign = TextAlign.Center,
                    )
                }
                // When notification is requested, confirming needs a valid email
                var isConfirmEnabled: Boolean = true
                // The consent block, and so the email rule, exists only when the consent label is
                // non-empty. Without a label, isConfirmEnabled stays true.
                if (eligibilityContent.consentLabel.isNotEmpty()) {
                    Spacer(Modifier.height(16.dp))
                    // An email is needed only when consent is ticked. For example, if consent is
                    // checked and the email fails isValidEmail, the confirm button is disabled. If
                    // consent is unchecked, the button is enabled whatever the email holds.
                    isConfirmEnabled = if (consentChecked) email.isValidEmail() else true
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(ThemeColors.consentBackgroundColor())
                    ) {
                        // The whole row is the click target, with checkbox semantics. Each tap
                        // sends the inverse of the current consentChecked value to the caller.
                        Row(
                            modifier = Modifier.padding(16.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    role = Role.Checkbox
                                ) { onNotifyChange(!consentChecked) },
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Passing null for onCheckedChange leaves the checkbox display-only,
                            // so the row handles all toggling and a tap is never counted twice.
                            Checkbox(
                                checked = consentChecked,
                                onCheckedChange = null
                            )
                            ChronodriveText(
                                text = eligibilityContent.consentLabel,
                                style = bodyText.copy(lineHeight = 24.sp),
                                textAlign = TextAlign.Start
                            )
                        }
                        // The email field shows only when consentEnabled and consentChecked are
                        // both true, and it animates in and out. Its value comes from the caller
                        // through email and onEmailChanged.
                        AnimatedVisibility(visible = consentEnabled && consentChecked) {
                            ChronodriveTextField(
                                modifier = Modifier.fillMaxWidth()
                                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                                value = email,
                                onValueChange = onEmailChanged,
                                labelRes = 2132018156
                            )
                        }
                    }
                }
                // The confirm button appears only when its label is non-empty. Its enabled state
                // depends on isConfirmEnabled, which is computed above.
                if (eligibilityContent.successButtonLabel.isNotEmpty()) {
                    Spacer(Modifier.height(24.dp))
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        text = eligibilityContent.successButtonLabel,
                        onClick = onConfirmRequested,
                        backgroundColor = ThemeColors.primaryColor(),
                        enabled = isConfirmEnabled
                    )
                }
                // The cancel link has a fixed height of 56dp and runs onCancelRequested when
                // clicked.
                if (eligibilityContent.cancelButtonLabel.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    ChronodriveActionLink(
                        modifier = Modifier.fillMaxWidth().height(56.dp)
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 16.dp),
                        text = eligibilityContent.cancelButtonLabel,
                        onClick = onCancelRequested
                    )
                }
                // Leaves space at the bottom so the last item is not flush with the end of the
                // scrollable area.
                Spacer(Modifier.height(32.dp))
            }
        }
    }
}
