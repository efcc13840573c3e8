/*
 * Shows the search screen used when a search finds nothing. The search text appears in quotes as a
 * heading, followed by a not-found message built from the same quoted text. A boolean resource
 * switches the side padding and the text alignment of both texts.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlevio.chronodrive.R

@Composable
fun SearchNoResult(
    modifier: Modifier,
    inputSearchLabel: String
) {
    val tab = booleanResource(R.bool.compose_tab)
    // For example, when compose_tab is true each side gets 56dp and the text is centred; otherwise
    // each side gets 20dp and the text is start-aligned.
    val horizontal = if (tab) 56.dp else 20.dp
    val textAlign = if (tab) TextAlign.Center else TextAlign.Start
    val targetModifier = modifier.fillMaxWidth().padding(start = horizontal, top = 12.dp, end = horizontal)
    Column(
        modifier = targetModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val labelModifier = Modifier
            .fillMaxWidth()
            .semantics {
                // Marks the title as a heading so screen readers can navigate to it.
                heading()
            }
        LabelTitle(
            "\"" + inputSearchLabel + "\"",
            TitleTextStyle,
            labelModifier,
            textAlign,
            ThemeColors.labelTextColor
        )
        Spacer(Modifier.height(16.dp))
        // The string resource gets the quoted label as its format argument, so the message repeats
        // the title's text.
        LabelText(
            Modifier.fillMaxWidth(),
            stringResource(R.string.search_product_not_found, ("\"" + inputSearchLabel + "\"")),
            BodyTextStyle,
            ThemeColors.labelTextColor,
            textAlign
        )
    }
}
