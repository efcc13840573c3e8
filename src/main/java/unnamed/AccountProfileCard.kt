package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lanlevio.chronodrive.R

/**
 * The signed-in customer's card at the top of the account tab: greeting and customer number; once
 * expanded (tapped), the client card barcode to show at the store.
 */
@Composable
fun AccountProfileCard(
    modifier: Modifier,
    isExpanded: Boolean,
    userFirstname: String,
    userId: String,
    profileImage: Bitmap?,
) {
    Column(modifier = modifier.padding(16.dp), horizontalAlignment = Alignment.Start) {
        AppText(text = stringResource(R.string.account_hello, userFirstname), style = heading2)
        AppText(text = stringResource(R.string.account_customer_number, userId), style = bodySmall, color = ThemeColors.textSecondary())
        if (isExpanded && profileImage != null) {
            Spacer(Modifier.height(16.dp))
            Image(
                bitmap = profileImage.asImageBitmap(),
                contentDescription = stringResource(R.string.account_card_barcode),
                modifier = Modifier.fillMaxWidth().height(96.dp),
                contentScale = ContentScale.FillBounds,
            )
        }
        Spacer(Modifier.height(40.dp))
    }
}

/** The coloured strip behind the top of the account tab (drawn under the profile card, which is called before it). */
@Composable
fun AccountHeader(modifier: Modifier) {
    Box(
        modifier = modifier
            .zIndex(-1f)
            .height(120.dp)
            .background(Brush.horizontalGradient(listOf(ThemeColors.headerGradientStart(), ThemeColors.headerGradientEnd())))
    )
}

/** While the card is expanded (barcode shown at the till), the screen is at full brightness. */
@Composable
fun AccountExpandedEffect(isExpanded: Boolean) {
    val window = (LocalContext.current as? Activity)?.window ?: return
    DisposableEffect(isExpanded) {
        val attributes = window.attributes
        val previous = attributes.screenBrightness
        if (isExpanded) {
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            window.attributes = attributes
        }
        onDispose {
            if (isExpanded) {
                attributes.screenBrightness = previous
                window.attributes = attributes
            }
        }
    }
}
