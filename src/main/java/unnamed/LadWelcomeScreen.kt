/*
 * Shows the home-delivery welcome content as one centred column with 12dp between its rows.
 * Optional parts (picture, the three texts, the under-button link) are skipped when blank, so the
 * spacing closes up around them. The two buttons are always shown. Each tappable element calls its
 * own callback, and the screen keeps no state.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.common.Ratio
import com.lanlevio.chronodrive.model.lad.welcome.LadWelcomeContent

/**
 * The home-delivery welcome: its picture, title and two subtitles, the button that goes on
 * ([dismissAction]), the link under it ([onMoreInfo]) and the label that closes it
 * ([onDismissRequest]). Blank texts and a blank picture are left out.
 */
@Composable
fun LadWelcomeScreen(
    content: LadWelcomeContent,
    onMoreInfo: () -> Unit,
    onDismissRequest: () -> Unit,
    dismissAction: () -> Unit,
) {
    // Read once here because the picture's URL is resolved against the context inside the column
    // below.
    val context = LocalContext.current
    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a blank image the picture slot is not laid out at all, so the title becomes the
        // first row.
        if (content.image.isNotBlank()) {
            // The 360:272 proportion is applied both to the modifier and to the ratio argument. On
            // a 360dp-wide column the picture is therefore about 272dp tall (360 / 272 ≈ 1.32).
            GifCompatibleAsyncImageWithRatio(
                modifier = Modifier.fillMaxWidth().aspectRatio(360f / 272f),
                url = ContentLinkResolver.resolve(context, content.image, ImageCategory.POPIN),
                ratio = Ratio(360, 272),
            )
        }
        // Each text is paired with its style before filtering, so dropping a blank one keeps the
        // others in order with their own styles. For example, a blank subtitle1 gives the title,
        // then subtitle2 in bodyMedium, with a single 12dp gap between them.
        listOf(content.mainTitle to TypographyStyles.title2, content.subtitle1 to TypographyStyles.bodyMedium, content.subtitle2 to TypographyStyles.bodyMedium)
            .filter { it.first.isNotBlank() }
            .forEach { (text, style) -> AppText(text = text, style = style, textAlign = TextAlign.Center) }
        // Shown even when its label is blank; this is the only way to the [dismissAction] path.
        PrimaryButton(Modifier.fillMaxWidth(), text = content.buttonLabel, onClick = dismissAction)
        // Only the link row depends on its label; both buttons below and above are unconditional.
        if (content.underButtonLinkLabel.isNotBlank()) {
            // Padding is applied after the no-ripple click, so the 4dp around the text is inside
            // the tappable area.
            AppText(
                text = content.underButtonLinkLabel,
                style = TypographyStyles.bodyMedium,
                modifier = Modifier.noRippleClickable(onMoreInfo).padding(4.dp),
            )
        }
        // Calls [onDismissRequest], kept separate from the primary button's [dismissAction] so the
        // caller can tell closing apart from going on.
        SecondaryButton(modifier = Modifier.fillMaxWidth(), text = content.closeLabel, onClick = onDismissRequest)
    }
}
