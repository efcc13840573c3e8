/*
 * Draws the CMS footer block as a row: an optional picture, then a column of three texts. When an
 * accessibility text is given, the row's own semantics replace those of its children, so screen
 * readers read the block as one item with that description. The picture's address is resolved
 * before loading, with the footer image category and the content type.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

/**
 * The CMS footer of the homepage: its picture beside its header, main and footer texts, read out
 * as its [accessibility] text when there is one.
 */
@Composable
fun HomepageFooter(
    headerText: String?,
    mainText: String?,
    footerText: String?,
    url: String,
    accessibility: String?,
    contentType: String,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .addIf(!accessibility.isNullOrBlank()) {
                // clearAndSetSemantics hides the child texts from accessibility, so it is applied
                // only for a non-blank text; a blank one would leave the footer silent.
                clearAndSetSemantics { contentDescription = accessibility.orEmpty() }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A blank url skips the picture, and the column's weight(1f) then gives the texts the
        // whole width.
        if (url.isNotBlank()) {
            RemoteImage(
                modifier = Modifier.size(64.dp),
                url = ContentLinkResolver.resolve(context, url, ImageCategory.HOME_FOOTER, contentType),
                size = ImageSize.SMALL,
            )
        }
        Column(modifier = Modifier.weight(1f)) {
            // Null texts become empty strings, so all three TextWithStyle calls are still
            // composed.
            TextWithStyle(text = headerText.orEmpty(), style = TypographyStyles.caption, color = ThemeColors.textSecondary)
            TextWithStyle(text = mainText.orEmpty(), style = TypographyStyles.title3)
            TextWithStyle(text = footerText.orEmpty(), style = TypographyStyles.footnote, color = ThemeColors.textSecondary)
        }
    }
}
