/*
 * Lays out the text and image labels of a hunting-game push-list item in one of three states, each
 * with a phone and a tablet layout. HuntingGamePushListItemLabels is the entry point: it branches
 * first on isTablet, then on type, and forwards the caller's modifier to the chosen label
 * composable. Only the in-progress labels receive progress. Each label stacks its children in a
 * top-aligned, horizontally centered Column, and the layouts differ only in sizes, paddings,
 * spacers and text styles.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.compose.ui.hunting_game.pushlist.models.HuntingGamePushListItemType

@Composable
fun CongratsLabelsPhone(modifier: Modifier = Modifier)
{
    // Children start from a fresh Modifier, so the caller's modifier sizes and places only the
    // Column, not each child.
    val baseModifier = Modifier
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Image sits directly above the text with no spacer; only its height is fixed here, at 28
        // dp.
        Image(painterResource(2131231631), stringResource(2132018081), baseModifier.padding(start = 1.dp).height(28.dp))
        TextWithStyle(baseModifier.padding(start = 3.dp, end = 12.dp), stringResource(2132018082), bodyTiny.copy(lineHeight = 18.sp), ThemeColors.textPrimary(), TextAlign.Center)
    }
}

/**
 * Same resources as the phone variant, but the image gets a fixed 126 by 35 dp size and an 18 dp
 * gap before the text.
 */
@Composable
fun CongratsLabelsTablet(modifier: Modifier = Modifier)
{
    val baseModifier = Modifier
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(2131231631), stringResource(2132018081), baseModifier.padding(start = 7.dp).width(126.dp).height(35.dp))
        Spacer(baseModifier.height(18.dp))
        TextWithStyle(baseModifier.padding(start = 23.dp, end = 24.dp), stringResource(2132018082), bodySmall.copy(lineHeight = 18.sp), ThemeColors.textPrimary(), TextAlign.Center)
    }
}

/**
 * Progress defaults to 0, so an in-progress item without it shows the full remaining count of 5;
 * the other two types ignore it.
 */
@Composable
fun HuntingGamePushListItemLabels(modifier: Modifier = Modifier, isTablet: Boolean, type: HuntingGamePushListItemType, progress: Int = 0)
{
    if (isTablet)
    {
        when (type)
        {
            HuntingGamePushListItemType.COMPLETED    -> CongratsLabelsTablet(modifier)
            HuntingGamePushListItemType.IN_PROGRESS  -> InProgressLabelsTablet(modifier, progress)
            HuntingGamePushListItemType.NEED_CONSENT -> NeedConsentLabelsTablet(modifier)
        }
    }
    else
    {
        when (type)
        {
            HuntingGamePushListItemType.COMPLETED    -> CongratsLabelsPhone(modifier)
            HuntingGamePushListItemType.IN_PROGRESS  -> InProgressLabelsPhone(modifier, progress)
            HuntingGamePushListItemType.NEED_CONSENT -> NeedConsentLabelsPhone(modifier)
        }
    }
}

@Composable
fun InProgressLabelsPhone(modifier: Modifier = Modifier, progress: Int)
{
    val baseModifier = Modifier
    // Remaining count out of a total of 5
    val nbRestants = 5 - progress
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // The count is passed twice, once as the quantity that selects the plural form and once as
        // the format argument.
        TextWithStyle(baseModifier, pluralStringResource(2131886089, nbRestants, nbRestants), bodyTiny.copy(lineHeight = 18.sp), ThemeColors.textPrimary(), TextAlign.Center)
        Image(painterResource(2131231632), stringResource(2132018083), baseModifier.size(181.dp, 46.dp))
    }
}

@Composable
fun InProgressLabelsTablet(modifier: Modifier = Modifier, progress: Int)
{
    val baseModifier = Modifier
    // Remaining count out of a total of 5
    val nbRestants = 5 - progress
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Uses a plain string rather than a plural resource, so both copies of the count only fill
        // format arguments and no quantity form is chosen.
        TextWithStyle(baseModifier, stringResource(2132018084, nbRestants, nbRestants), bodySmall.copy(lineHeight = 18.sp), ThemeColors.textPrimary(), TextAlign.Center)
        Spacer(baseModifier.height(6.dp))
        Image(painterResource(2131231632), stringResource(2132018083), baseModifier.width(223.dp).height(64.dp))
    }
}

@Composable
fun NeedConsentLabelsPhone(modifier: Modifier = Modifier)
{
    val baseModifier = Modifier
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Named arguments omit the modifier, so the title uses TextWithStyle's default modifier
        // and has no width cap, unlike the body text capped at 203 dp below.
        TextWithStyle(text = stringResource(2132018078), style = title1, color = ThemeColors.textPrimary(), textAlign = TextAlign.Center)
        Spacer(baseModifier.height(2.dp))
        TextWithStyle(baseModifier.widthIn(max = 203.dp), stringResource(2132018077), bodyTiny.copy(lineHeight = 18.sp), ThemeColors.textPrimary(), TextAlign.Center)
    }
}

@Composable
fun NeedConsentLabelsTablet(modifier: Modifier = Modifier)
{
    val baseModifier = Modifier
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Mirrors the phone consent layout, but shifts both texts with 7 dp end padding.
        TextWithStyle(baseModifier.padding(end = 7.dp), stringResource(2132018078), title1, ThemeColors.textPrimary(), TextAlign.Center)
        Spacer(baseModifier.height(2.dp))
        // Padding comes before widthIn, so the 203 dp cap applies inside the padding, giving at
        // most 210 dp overall.
        TextWithStyle(baseModifier.padding(end = 7.dp).widthIn(max = 203.dp), stringResource(2132018077), bodyTiny.copy(lineHeight = 18.sp), ThemeColors.textPrimary(), TextAlign.Center)
    }
}
