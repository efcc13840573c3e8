/*
 * Renders a card with an optional image, a text block made of a label and the userId, and a footer
 * logo, and loads the image itself when none is passed in. The bitmap is kept in remembered state
 * that starts from the parameter. While that state is null, a LaunchedEffect keyed on userId
 * fetches the image through BitmapLoader off the main thread and writes it back, which recomposes
 * the card. isCompact switches between two stacked text lines and one inline annotated line, and
 * also decides whether the footer gets a shadow.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun ChronodriveCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    userId: String,
    bitmap: Bitmap?,
    isCompact: Boolean = false
) {
    val context = LocalContext.current
    // The state takes the bitmap argument only on first composition; remember has no key, so a
    // later bitmap argument does not replace the value held here.
    var finalBitmap by remember { mutableStateOf(bitmap) }
    
    // Loads the bitmap in the background when none is available yet
    if (finalBitmap == null) {
        // Keyed on userId, so a new userId cancels any running load and starts another; once
        // finalBitmap is non-null the if no longer runs and the effect leaves composition.
        LaunchedEffect(userId) {
            withContext(Dispatchers.IO) {
                val loadedBitmap = BitmapLoader.load(context, userId)
                // State is written back on the main dispatcher; if the loader returns null the
                // branch stays in place but the effect does not rerun until userId changes.
                withContext(Dispatchers.Main) {
                    finalBitmap = loadedBitmap
                }
            }
        }
    }


    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(20.dp))
        // Nothing is drawn while the bitmap is null, so the two 20dp spacers sit directly together
        // until it arrives.
        finalBitmap?.let { image ->
            Image(
                    image.asImageBitmap(), modifier = Modifier.fillMaxWidth (), contentDescription = "",
                    contentScale = ContentScale.FillWidth
            )
        }
        Spacer(Modifier.height(20.dp))

        // Compact mode puts the label and the userId on separate lines in heading3 and display1;
        // otherwise an optional title is followed by one line mixing both.
        if (isCompact) {
            StyledText(
                    text = stringResource(R.string.ChronodriveTypogpraphy),
                    style = TypographyStyles.heading3,
            )
            Spacer(Modifier.height(8.dp))
            StyledText(
                    text = userId,
                    style = TypographyStyles.display1,
            )
        } else {
            if (title != null) {
                StyledText(
                        text = title,
                        style = TypographyStyles.title1,
                )
            }

            // Both styles become span styles so the label and the userId share one Text, and the
            // leading space in the second span separates them.
            Text(
                    buildAnnotatedString {
                        withStyle(TypographyStyles.heading3.toSpanStyle()) {
                            append(stringResource(R.string.ChronodriveTypogpraphy))
                        }
                        withStyle(TypographyStyles.title3.toSpanStyle()) {
                            append(" $userId")
                        }
                    },
            )
        }
        Spacer(Modifier.height(20.dp))

        // addIf adds the shadow only in the non-compact layout, while the footer background
        // applies in both.
        Box(
                modifier = Modifier.fillMaxWidth()
                    .addIf(!isCompact) { cardShadow(ShadowSpec(8f, 4f)) }
                    .background(cardFooterBackground)
        ) {
            // A fixed 130x25dp logo with 22.5dp padding above and below makes the footer 70dp tall
            // (25 + 45).
            Image(
                    painter = painterResource(unnamed.chronodrive.core.android.R.drawable.creative_lecteur_cloud),
                    contentDescription = stringResource(R.string.GMAEIOSCloudButtonA11y),
                    modifier = Modifier.padding(vertical = 22.5.dp).align(Alignment.Center).size(130.dp, 25.dp),
            )
        }
    }
}
