/*
 * Builds the store locator's city search screen in Compose. StoreLocatorScreenSearchContent puts
 * StoreLocatorSearchBar in a Scaffold top bar and, in the body, shows either
 * StoreLocatorSearchNoResult or StoreLocatorSearchResults. All state is hoisted: the query text
 * and the suggested CityContent list come from the caller, and every edit, clear, close and item
 * pick goes back out through callbacks. The caller must therefore feed the updated inputText back
 * for typing to appear. The search bar requests focus for its field once, when first composed.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.cities.CityContent

@Composable
fun StoreLocatorScreenSearchContent(
    modifier: Modifier = Modifier,
    inputText: String,
    updateInputText: (String) -> Unit,
    onCloseRequested: () -> Unit,
    suggestedItems: List<CityContent>,
    onSelectResultItemRequested: (CityContent) -> Unit,
    showNoResult: Boolean
) {
    // Chooses the body. For "abcd" (4 characters), an empty suggestion list and showNoResult
    // false, it is true and the no-result box appears. For "abc" it stays false, and the results
    // list is shown even when empty. A true showNoResult also keeps it false.
    val showNoResultsState = inputText.length > 3 && suggestedItems.isEmpty() && !showNoResult

    // systemBarsPadding keeps the bar and body clear of the status and navigation bars; the top
    // bar is the search bar followed by a 1dp spacer.
    Scaffold(
        modifier = modifier.systemBarsPadding().fillMaxSize(),
        topBar = {
            StoreLocatorSearchBar(
                modifier = Modifier,
                inputText = inputText,
                updateInputText = updateInputText,
                onCloseRequested = onCloseRequested
            )

            Spacer(Modifier.height(1.dp))
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(ContentBackgroundColor)
        ) {
            if (showNoResultsState) {
                StoreLocatorSearchNoResult()
            } else {
                // Receives inputText as well, alongside the suggestions and the selection
                // callback.
                StoreLocatorSearchResults(
                    Modifier,
                    inputText,
                    suggestedItems,
                    onSelectResultItemRequested
                )
            }
        }
    }
}

@Composable
fun StoreLocatorSearchBar(
    modifier: Modifier,
    inputText: String,
    updateInputText: (String) -> Unit,
    onCloseRequested: () -> Unit
) {
    // Remembered so the same requester stays attached to the TextField across recompositions; a
    // new one on each pass would lose the link that the focus request below relies on.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Focus the search field as soon as the bar is shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once per entry into composition rather than on every
        // keystroke, and it runs after the focusRequester modifier has been attached.
        focusRequester.requestFocus()
    }

    // The fixed 56dp height holds both the input row and the bottom divider.
    Column(
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth()
            .background(SurfaceColor)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp)
        ) {
            Icon(
                painter = painterResource(2131231414),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 12.dp)
            )

            // Controlled field: it shows only inputText, so onValueChange must update the caller's
            // state. The listed container and indicator colors are all SurfaceColor, so no
            // underline stands out against the bar.
            TextField(
                value = inputText,
                onValueChange = updateInputText,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .focusRequester(focusRequester),
                textStyle = SearchTextStyle,
                placeholder = { StoreLocatorSearchPlaceholder() },
                trailingIcon = if (inputText.isNotEmpty()) {
                    {
                        // Shown only while text is present. Tapping sends an empty string, which
                        // removes this icon again once the caller applies it.
                        Box(
                            modifier = Modifier
                                .padding(12.dp)
                                .tappable { updateInputText("") }
                                .background(DividerColor, CircleShape)
                        ) {
                            Image(
                                painter = painterResource(2131231296),
                                contentDescription = stringResource(2132017264)
                            )
                        }
                    }
                } else {
                    // Null removes the trailing slot entirely for an empty query.
                    null
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                maxLines = 1,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = SurfaceColor,
                    unfocusedContainerColor = SurfaceColor,
                    disabledContainerColor = SurfaceColor,
                    errorContainerColor = SurfaceColor,
                    focusedIndicatorColor = SurfaceColor,
                    unfocusedIndicatorColor = SurfaceColor,
                    disabledIndicatorColor = SurfaceColor
                )
            )

            Spacer(Modifier.width(4.dp))

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = 20.dp)
                    .tappable {
                        // The controller can be null; in that case the keyboard is left as it is
                        // and only the close callback runs.
                        keyboardController?.hide()
                        onCloseRequested()
                    }
            ) {
                StyledText(
                    Modifier.align(Alignment.Center),
                    stringResource(2132018721),
                    SearchTextStyle,
                    AccentColor
                )
            }
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = DividerColor
        )
    }
}

/**
 * A plain message box that fills the body when StoreLocatorScreenSearchContent finds no
 * suggestions for a query longer than three characters.
 */
@Composable
fun StoreLocatorSearchNoResult(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(SurfaceColor)
    ) {
        StyledText(
            Modifier.padding(horizontal = 20.dp, vertical = 26.dp),
            stringResource(2132018900),
            NoResultTextStyle
        )
    }
}
