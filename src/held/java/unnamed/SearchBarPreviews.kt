package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * This is never reassigned here and is read only through getSearchBarPreviewContent().
 */
private var searchBarPreviewContent: @Composable () -> Unit =
    { searchBarPreviewContentInsideBox() }

/**
 * Because this is internal and var, code in the same module can replace the preview box.
 */
internal var searchBarPreviewBoxContent: @Composable FidelityBackgroundScope.() -> Unit =
    { searchBarPreviewBox() }

fun getSearchBarPreviewContent() = searchBarPreviewContent

@Composable
fun FidelityBackgroundScope.searchBarPreviewBox() {
    Column(
        verticalArrangement = Arrangement.j(),
        horizontalAlignment = xl.k()
    ) {
        // The two SearchBars show an empty keyword and a filled keyword, and all of their
        // callbacks do nothing.
        SearchBar(
            Modifier,
            keyword = "",
            onTextChanged = {},
            onClearClick = {},
            onSubmitClick = {}
        )

        Spacer(Modifier.i(16.s))

        SearchBar(
            Modifier,
            keyword = "ananas",
            onTextChanged = {},
            onClearClick = {},
            onSubmitClick = {}
        )
    }
}

@Composable
fun searchBarPreviewContentInsideBox() {
    // The search label is drawn in the heading 3 style at a 16 sp font size.
    Text(
        text = stringResource(
            id = R.string.common_search
        ),
        style = getHeading3().e(
            fontSize = 16.f
        ),
        color = textColor()
    )
}
