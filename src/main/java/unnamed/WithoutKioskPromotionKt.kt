/*
 * Builds the Compose screen that explains the process without a kiosk. It shows a closable top bar
 * over one scrolling column that holds a header, a highlighted subheader chip, an introduction,
 * every step from WithoutKioskProcessStep.allSteps and a closing footer. Two boolean resources
 * mark tablet and Chromebook layouts; they are passed down to choose the right-side inset and the
 * header height. Closing is left entirely to the caller's callback.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.withoutkioskpromotion.WithoutKioskProcessStep

@Composable
fun WithoutKioskPromotionScreen(onCloseRequested: () -> Unit) {
    val isTablet = booleanResource(R.bool.horizontal)
    val isChromeBook = booleanResource(R.bool.isChromeBook)

    // The scaffold's inner padding goes on to the content, so the column starts below the top bar.
    Scaffold(
        modifier = Modifier.applyWindowInsetsPadding(),
        topBar = { PromotionScreenTopBar(onCloseRequested) },
        content = {
            PromotionContent(
                isTablet = isTablet,
                isChromeBook = isChromeBook,
                innerPadding = it
            )
        }
    )

}

@Composable
private fun PromotionScreenTopBar(onCloseRequested: () -> Unit) {
    CloseableTopBar(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.home_promotion_button_without_kiosk),
        onCloseRequested = onCloseRequested
    )
}

@Composable
private fun PromotionContent(isTablet: Boolean, isChromeBook: Boolean, innerPadding: PaddingValues) {
    val vScroll = rememberScrollState()
    val steps = WithoutKioskProcessStep.allSteps
    // Right inset for text and steps: 92 dp on tablets, 20 dp otherwise. The footer also uses it
    // on both sides, so on a phone the footer has 20 dp on each side.
    val end = if (isTablet) 92.dp else 20.dp
    // Padding and background come before verticalScroll, so the background stays fixed while only
    // the children scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .background(ThemeColors.background())
            .verticalScroll(vScroll),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Height is 293 dp only when the layout is both tablet and Chromebook; a tablet that is
        // not a Chromebook, like a phone, gets 408 dp.
        WithoutKioskPromotionHeader(
            Modifier.fillMaxWidth().height((if (isTablet && isChromeBook) 293 else 408).dp),
        )

        Spacer(Modifier.height(20.dp))
        // The outer padding moves the chip 20 dp from the start, wrapContentSize shrinks the
        // rounded highlight to the text, and the inner 10 by 2 dp padding sits inside that
        // highlight.
        AppText(
            modifier = Modifier
                .padding(start = 20.dp)
                .wrapContentSize()
                .background(ThemeColors.highlight(), RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp, vertical = 2.dp),
            text = stringResource(R.string.home_without_kiosk_subheader_description),
            style = label,
            color = ThemeColors.white,
            textAlign = TextAlign.Start,
        )

        Spacer(Modifier.height(12.dp))

        AppText(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = end),
            text = stringResource(R.string.home_without_kiosk_sub_description),
            style = bodyMedium,
            textAlign = TextAlign.Start,
        )


        // Each step gets a 50 dp spacer above it, and one more follows the last step, so three
        // steps give four 50 dp gaps.
        for (curItem in steps) {
            Spacer(Modifier.height(50.dp))
            WithoutKioskStepItem(
                Modifier.fillMaxWidth().padding(start = 20.dp, end = end),
                curItem
            )
        }

        Spacer(Modifier.height(50.dp))
        // The footer's pageBackground spans the full width, and its padding is applied inside that
        // background.
        WithoutKioskPromotionFooter(
            Modifier
                .fillMaxWidth()
                .background(ThemeColors.pageBackground())
                .padding(start = end, top = 30.dp, end = end, bottom = 20.dp)
        )
    }
}

/** One step of the process: its number in a badge, its title, description and picture. */
@Composable
fun WithoutKioskStepItem(modifier: Modifier = Modifier, step: WithoutKioskProcessStep) {
    // The 8 dp spacing separates the number row, the description and the image.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The text is fixed to a 28 dp highlighted circle, and wrapContentSize then centres
            // the number inside it.
            AppText(
                modifier = Modifier.size(28.dp).background(ThemeColors.highlight(), CircleShape).wrapContentSize(),
                text = step.stepNumber.toString(),
                style = heading4,
                color = ThemeColors.white,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.width(12.dp))
            // Title and description come from string resource ids held by the step.
            AppText(text = stringResource(step.title), style = heading4, color = ThemeColors.textPrimary())
        }
        AppText(text = stringResource(step.description), style = bodyMedium, color = ThemeColors.textSecondary())
        // The step's image path is turned into a full URL by cmsImageUrl; the null description
        // marks it as decorative for accessibility.
        AsyncImage(
            model = cmsImageUrl(step.imageUrl),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** The closing note under the steps. */
@Composable
fun WithoutKioskPromotionFooter(modifier: Modifier = Modifier) {
    AppText(
        modifier = modifier,
        text = stringResource(R.string.home_without_kiosk_footer),
        style = bodySmall,
        color = ThemeColors.textSecondary(),
    )
}
