/*
 * Draws a 34dp gradient strip with a one-line message and the promo code beside it. Tapping
 * anywhere on the strip calls the copy callback and then the banner-click callback. The optional
 * onShown callback fires from a launched effect.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
internal fun PromoCodeBannerView(
    modifier: Modifier = Modifier,
    promoCode: AnnotatedString,
    annotatedString: AnnotatedString,
    gradientColors: List<Color>,
    textColor: Color,
    onShown: (() -> Unit)? = null,
    onPromoCodeCopyToClipboardRequested: () -> Unit,
    onBannerClicked: () -> Unit
) {
    val gradient = Brush.linearGradient(gradientColors)

    // Notify once when the banner enters the composition
    LaunchedEffect(Unit) {
        // The Unit key means only the onShown captured at first composition is called, and a null
        // callback does nothing.
        onShown?.invoke()
    }

    // Background and the click lambda sit before padding, so the gradient and the tap area both
    // cover the full width, padding included.
    val modifier = modifier
        .fillMaxWidth()
        .height(34.dp)
        .background(gradient)
        .noRippleClickable {
            onPromoCodeCopyToClipboardRequested()
            onBannerClicked()
        }
        .padding(horizontal = 16.dp)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In a Row, weighted children are measured last, so the message gets only the width left
        // after the code and spacer, and it ellipsizes.
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = annotatedString,
            color = textColor,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        Spacer(
            modifier = Modifier.width(4.dp)
        )

        // An overlong code is clipped, not ellipsized.
        Text(
            text = promoCode,
            color = textColor,
            textAlign = TextAlign.End,
            maxLines = 1,
            overflow = TextOverflow.Clip
        )
    }
}
