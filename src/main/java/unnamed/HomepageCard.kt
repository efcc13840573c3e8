/*
 * Shows the client card as a white column: title, name, the barcode image when a bitmap is given,
 * then the number. The whole card reacts to taps without a ripple and hands them to onClick.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/** The client card: the customer's name, number and barcode (Code 128 of the number). A tap closes it. */
@Composable
fun HomepageCard(id: String, fullName: String, bitmap: Bitmap?, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .background(ThemeColors.white)
            .noRippleClickable(onClick)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppText(text = stringResource(R.string.client_card_title), style = heading2)
        Spacer(Modifier.height(8.dp))
        AppText(text = fullName, style = body1)
        Spacer(Modifier.height(16.dp))
        // With a null bitmap the barcode is left out but both spacers stay, so the number sits 24
        // dp under the name.
        if (bitmap != null) {
            // FillBounds stretches the bitmap to 280 × 96 dp whatever its own size, so its aspect
            // ratio is not kept.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = stringResource(R.string.account_card_barcode),
                modifier = Modifier.width(280.dp).height(96.dp),
                contentScale = ContentScale.FillBounds,
            )
        }
        Spacer(Modifier.height(8.dp))
        AppText(text = id, style = title2)
    }
}
