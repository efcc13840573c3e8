/*
 * Draws a centred column card: a title and a message, both full width and centre-aligned, and an
 * image below them only when a bitmap is given.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A card with a title, a message and, when there is one, an image (the customer's card barcode). */
@Composable
fun UpdateInfoCard(
    modifier: Modifier,
    title: String,
    message: String,
    imageBitmap: Bitmap?,
) {
    Column(modifier = modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        AppText(title, heading3, Modifier.fillMaxWidth(), TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        AppText(message, bodyMedium, Modifier.fillMaxWidth(), TextAlign.Center)
        // The gap and the image are left out together when imageBitmap is null, so a card without
        // an image ends right under the message.
        if (imageBitmap != null) {
            Spacer(Modifier.height(12.dp))
            // With a null contentDescription, accessibility services skip the image and read only
            // the title and message.
            Image(bitmap = imageBitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth())
        }
    }
}
