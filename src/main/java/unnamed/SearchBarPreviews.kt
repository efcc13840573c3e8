/*
 * Supplies preview content for the search bar. One function stacks an empty SearchBar and a filled
 * one, each with no-op callbacks. The other shows the localized search label in heading3 at 16sp.
 * Both are stored as default composable lambdas: the box variant is internal and reassignable, and
 * the plain one is read through getSearchBarPreviewContent.
 */
package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.lanlevio.chronodrive.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

private var searchBarPreviewContent: @Composable () -> Unit =
    { searchBarPreviewContentInsideBox() }

internal var searchBarPreviewBoxContent: @Composable BoxScope.() -> Unit =
    { searchBarPreviewBox() }

fun getSearchBarPreviewContent() = searchBarPreviewContent

@Composable
fun BoxScope.searchBarPreviewBox() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shows the empty-input state. The second bar below shows the same component with text
        // already entered.
        SearchBar(
            Modifier,
            inputText = "",
            updateInputText = {},
            onCloseRequested = {},
            onSearchRequested = {}
        )

        Spacer(Modifier.height(16.dp))

        SearchBar(
            Modifier,
            inputText = "ananas",
            updateInputText = {},
            onCloseRequested = {},
            onSearchRequested = {}
        )
    }
}

@Composable
fun searchBarPreviewContentInsideBox() {
    Text(
        text = stringResource(
            id = R.string.common_search
        ),
        style = TypographyStyles.heading3.copy(
            fontSize = 16.sp
        ),
        color = ThemeColors.textPrimary
    )
}
