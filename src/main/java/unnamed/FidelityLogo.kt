/*
 * Draws a logo block 294dp wide: one image stretched across the full width, with a second image
 * laid over it 32dp below the top centre. The box exposes both images to screen readers as one
 * heading with a localized description.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

@Composable
fun FidelityLogo(
    modifier: Modifier = Modifier,
) {
    val fidelityLogoDescription = stringResource(R.string.a11y_fidelity_logo)

    // mergeDescendants makes accessibility services treat the box as a single node. Both images
    // pass null descriptions, so they add nothing of their own.
    Box(
        modifier = modifier
            .width(294.dp)
            .semantics(mergeDescendants = true) {
                // Marking the block as a heading lets screen reader users reach it by heading
                // navigation.
                heading()
                contentDescription = fidelityLogoDescription
            },
        contentAlignment = Alignment.Center,
    ) {
        // FillWidth scales the image to the box width and keeps its aspect ratio.
        Image(
            painter = painterResource(R.drawable.ic_logo),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // This image is drawn after the first one, so it sits on top.
        Image(
            painter = painterResource(R.drawable.ic_starg),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 32.dp)
                .align(Alignment.TopCenter)
        )
    }
}
