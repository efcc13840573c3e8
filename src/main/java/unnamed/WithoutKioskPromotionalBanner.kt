/*
 * Renders a tappable promotional banner: a rounded row with a gradient fill, an illustration on
 * the left, and a title centered above a secondary button. The whole banner and the button call
 * the same navigation callback, so a tap anywhere leads to the same screen. The row centers its
 * children both ways. The illustration is fixed at 132 dp wide, and the text column wraps its
 * content.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.Color
import com.lanlevio.chronodrive.R

/** The banner's gradient, blue to purple. */
val Blue600 = Color(0xFF1E63C4)
val Purple400 = Color(0xFF8E5BD9)

@Composable
fun WithoutKioskPromotionalBanner(
    modifier: Modifier = Modifier,
    navigateToWithoutKioskPromotionScreen: () -> Unit,
) {
    // Order matters here. Clipping before the background keeps the gradient inside the 8 dp
    // corners, and placing clickable after clip keeps its ripple within the rounded shape. The
    // caller's modifier comes first, so any padding it adds sits outside the clip. The default
    // linear gradient runs diagonally from top-left to bottom-right.
    val clickableWithoutKioskPromotionScreen = modifier
        .clip(RoundedCornerShape(8.dp))
        .background(
            brush = Brush.linearGradient(
                listOf(
                    Blue600,
                    Purple400
                )
            )
        ).clickable(onClick = navigateToWithoutKioskPromotionScreen)

    Row(
        modifier = clickableWithoutKioskPromotionScreen,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is decorative: with a null contentDescription, accessibility services skip it
        // and rely on the title text.
        Image(
            painter = painterResource(R.drawable.sans_caisse_promotional_banner),
            contentDescription = null,
            modifier = Modifier.width(132.dp),
        )
        Column(
            modifier = Modifier.wrapContentWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title keeps the body style but sets its size and line height to 14 sp and 18 sp.
            AppText(
                text = stringResource(R.string.without_kiosk_promotional_banner_title),
                style = bodyMedium.copy(
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                ),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The button's click repeats the banner's callback, so it navigates the same way. Its
            // height is fixed at 32 dp, with 9 dp horizontal and 6 dp vertical padding.
            SecondaryButton(
                modifier = Modifier.height(32.dp),
                text = stringResource(R.string.without_kiosk_promotional_banner_cta),
                onClick = navigateToWithoutKioskPromotionScreen,
                textStyle = bodyMedium,
                horizontalPadding = 9.dp,
                verticalPadding = 6.dp,
            )
        }
    }
}
