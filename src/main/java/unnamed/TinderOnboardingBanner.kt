/*
 * Draws a tappable banner as one row: a rounded horizontal pink gradient holding two lines of
 * white text and a close button at its end. A tap on the close button is taken by the button
 * itself and reaches onClose, while a tap anywhere else on the row reaches onClick.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/**
 * The banner over a product list that invites to swipe through the new products: a tap calls
 * [onClick], the cross [onClose].
 */
@Composable
fun TinderOnboardingBanner(
    modifier: Modifier,
    onClick: () -> Unit,
    onClose: () -> Unit,
) {
    // Padding comes after background and clickable, so the gradient and the tap area take in the
    // padded space too; there is no end padding because the icon button's own touch area keeps the
    // cross off the right edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(listOf(ThemeColors.pinkStart(), ThemeColors.pinkEnd())),
                RoundedCornerShape(16.dp),
            )
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The weight gives the texts whatever width the close button leaves, so long texts wrap
        // rather than push the button out of the row.
        Column(Modifier.weight(1f)) {
            AppText(text = stringResource(R.string.product_list_tinder_banner_title), style = heading4, color = Color.White)
            AppText(text = stringResource(R.string.product_list_tinder_banner_message), style = bodySmall, color = Color.White)
        }
        IconButton(onClick = onClose) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.close),
                tint = Color.White,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}
