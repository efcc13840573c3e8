package unnamed

import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.model.api.cart.AnimationIncentive
import kotlinx.coroutines.delay

/**
 * Render the step indicator of an offer message.
 *
 * One icon is drawn per required quantity, the reached ones tinted. When more than
 * four items are required, the progress is shown as text after the first icon instead.
 *
 * @param modifier Layout modifier applied to the row.
 * @param message Offer data carrying the minimal and current quantities.
 */
@Composable
fun ProductLvMessageSteps(
    modifier: Modifier = Modifier,
    message: AnimationIncentive,
) {
    // Reached offers flip to light content on a ColorPrimary background, matching
    // ProductLvOfferMessage.
    val textColor = if (message.isReached()) ColorOnPrimary else ThemeColors.textPrimary
    val iconColor = if (message.isReached()) ColorOnPrimary else ColorPrimary
    // A null minimalQuantity gives 0 separators, so only the first icon is drawn; a quantity of 0
    // gives -1 and the loop runs zero times.
    val separatorCount = (message.minimalQuantity ?: 1) - 1
    // Null counts as 0 here, so a missing minimal quantity never takes the text branch.
    val minimalQuantity = message.minimalQuantity ?: 0
    val currentQuantity = message.currentQuantity ?: 0
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first icon is always drawn tinted, whatever the current quantity.
        Image(
            imageVector = ImageVector.vectorResource(2131231219),
            contentDescription = null,
            colorFilter = ColorFilter.tint(iconColor),
        )
        // Too many steps to draw: the progress is shown as text instead
        if (minimalQuantity > 4) {
            // For example, 2 of 6 items shows as text built from 2 and 6.
            TitleLabel(
                stringResource(2132018008, currentQuantity, minimalQuantity),
                TypographyStyles.title3.copy(lineHeight = 14.sp),
                Modifier.padding(start = 4.dp, top = 2.dp),
                TextAlign.Center,
                textColor,
            )
            // Row is inline, so this returns from ProductLvMessageSteps itself and skips the step
            // loop.
            return
        }
        // One separator and icon per step after the first: a minimal quantity of 3 draws icon,
        // separator, icon, separator, icon.
        for (step in 0 until separatorCount) {
            BodyText(
                Modifier.width(18.dp),
                stringResource(2132018009),
                TypographyStyles.heading4.copy(lineHeight = 13.sp),
                iconColor,
                TextAlign.Center,
            )
            // Step i is reached when more than i + 1 items are in the cart. For example, with 3
            // required and 2 present, step 0 is reached and step 1 is not.
            val reached = (message.currentQuantity ?: 0) > step + 1
            Image(
                imageVector = ImageVector.vectorResource(if (reached) 2131231219 else 2131231221),
                contentDescription = null,
                colorFilter = if (reached) ColorFilter.tint(iconColor) else null,
            )
        }
    }
}

/**
 * Render the animated offer callout shown above a product card.
 *
 * Nothing is rendered when [incentive] is null. The message fades in and out and is
 * only visible while its label has text.
 *
 * @param modifier External layout modifier applied to the animated host.
 * @param incentive Offer data to render.
 * @param autoDismiss Whether the message hides itself after four seconds.
 * @param onDismissRequested Callback fired when the message is auto-dismissed or closed.
 */
@Composable
fun ProductLvOfferMessage(
    modifier: Modifier = Modifier,
    incentive: AnimationIncentive?,
    autoDismiss: Boolean = true,
    onDismissRequested: () -> Unit,
) {
    if (incentive == null) return

    val backgroundColor = if (incentive.isReached()) ColorPrimary else ColorOnPrimary
    val contentColor = if (incentive.isReached()) ColorOnPrimary else ThemeColors.textPrimary
    var visible by remember { mutableStateOf(true) }

    // Hides the message and asks the caller to dismiss it after four seconds
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so autoDismiss is read once when the message enters
        // composition. Changing it later neither starts nor cancels the timer.
        if (autoDismiss) {
            delay(4000L)
            // Hide before notifying so the fade-out starts even if the caller keeps passing the
            // same incentive.
            visible = false
            onDismissRequested()
        }
    }

    AnimatedVisibility(
        visible = visible && !incentive.label.isNullOrBlank(),
        modifier = modifier.semantics(mergeDescendants = true) {
            focused = true
            isTraversalGroup = true
        },
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(
            modifier = Modifier
                .noRippleClickable {}
                .background(backgroundColor, RoundedCornerShape(8.dp))
                .addIf(!incentive.isReached()) {
                    border(2.dp, ColorPrimary, RoundedCornerShape(8.dp))
                },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 42.dp, vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ProductLvMessageSteps(Modifier.semantics { hideFromAccessibility() }, incentive)
                TitleLabel(
                    text = incentive.heading ?: "",
                    style = TypographyStyles.title3.copy(lineHeight = 14.sp),
                    textAlign = TextAlign.Center,
                    color = contentColor,
                )
                Spacer(Modifier.height(4.dp))
                // The label is capped at three lines and ellipsized, keeping the callout height
                // bounded.
                BodyText(
                    text = incentive.label ?: "",
                    style = LabelTextStyle.copy(lineHeight = 16.sp),
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Close button
            Image(
                painter = painterResource(2131231232),
                contentDescription = stringResource(2132017199),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .alpha(0.7f)
                    .noRippleClickable { onDismissRequested() }
                    .semantics { role = Role.Button },
                colorFilter = ColorFilter.tint(contentColor),
            )
        }
    }
}
