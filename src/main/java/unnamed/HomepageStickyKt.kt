/*
 * Draws a dismissible banner: a rounded surface holding a caption, an optional underlined
 * call-to-action link and a close icon. HomepageSticky supplies the surface and colours, then
 * passes its text and callbacks to the private content composable, which lays out the text column
 * and icon in one row. Both taps use noRippleClickable, and the caller decides what closing or
 * redirecting does.
 */
package unnamed

import androidx.compose.material3.Text
import com.lanlevio.chronodrive.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import kotlin.Unit

@Composable
fun HomepageSticky(
    modifier: Modifier = Modifier,
    mainTextLabel: String,
    ctaText1: String?,
    ctaText2: String?,
    onCloseRequested: () -> Unit,
    onRedirectRequested: () -> Unit
) {
    // The surface always stretches to full width on top of the caller's modifier, with 4dp corners
    // and the primary button colour as background.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        color = AppTheme.colors.buttonPrimary
    ) {
        HomepageStickyContent(
            onCloseRequested,
            mainTextLabel,
            ctaText1,
            ctaText2,
            onRedirectRequested
        )
    }
}

@Composable
private fun HomepageStickyContent(
    onCloseRequested: () -> Unit,
    mainTextLabel: String,
    ctaText1: String?,
    ctaText2: String?,
    onRedirectRequested: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 4.dp, end = 4.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1F) gives the text column all the width the close icon leaves, so long captions
        // wrap instead of pushing the icon out of the row.
        Column(
            modifier = Modifier
                .weight(1F)
                .padding(start = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(top = 12.dp),
                text = mainTextLabel,
                style = AppTheme.styles.caption(),
                color = AppTheme.colors.iconAction
            )
            // The link appears only when both ctaText1 and ctaText2 are non-null and non-blank,
            // and it shows ctaText2. If either is missing, only the caption and spacer remain.
            if (!ctaText1.isNullOrBlank() && !ctaText2.isNullOrBlank())
                // The Button role lets accessibility services announce this clickable text as a
                // button.
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .noRippleClickable(onClick = { onRedirectRequested() })
                        .semantics { role = Role.Button },
                    text = ctaText2,
                    style = AppTheme.styles.caption().copy(textDecoration = TextDecoration.Underline),
                    color = AppTheme.colors.iconAction
                )

            Spacer(modifier = Modifier.height(16.dp))
        }

        // Padding comes after noRippleClickable, so the 12dp around the icon lies inside the touch
        // area and enlarges it.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.acd_close),
            modifier = Modifier
                .noRippleClickable(onClick = { onCloseRequested() })
                .padding(12.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.iconAction)
        )
    }
}
