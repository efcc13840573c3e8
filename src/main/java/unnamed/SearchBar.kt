/*
 * Draws a one-line search row whose text the caller owns: the field shows inputText and only
 * reports edits through updateInputText, so the caller must store each new value and pass it back.
 * Closing, submitting and clearing are all handed to callbacks, and the row keeps no state of its
 * own.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/**
 * The search screen's bar: close, the searched text (the keyboard's search key submits it) and
 * its clear button.
 */
@Composable
fun SearchBar(
    modifier: Modifier,
    inputText: String,
    updateInputText: (String) -> Unit,
    onCloseRequested: () -> Unit,
    onSearchRequested: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back arrow acts as close; because padding comes after clickable, the whole 40dp box
        // stays tappable while the icon is drawn 8dp smaller on each side.
        Image(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .size(40.dp)
                .clickable(onClick = onCloseRequested)
                .padding(8.dp),
        )
        // Takes the width left between the two icons. The keyboard's search key calls
        // onSearchRequested, the transparent containers let whatever is behind the row show
        // through, and the test tag is what UI tests look the field up by.
        TextField(
            value = inputText,
            onValueChange = updateInputText,
            modifier = Modifier
                .weight(1f)
                .testTag("search_input"),
            placeholder = { AppText(text = stringResource(R.string.common_search), style = TypographyStyles.body2) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearchRequested() }),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
            ),
        )
        // The clear button exists only while there is text; it sends an empty string through the
        // same callback as the field, so after typing "milk" and tapping it, the caller stores ""
        // and the button disappears on the next composition.
        if (inputText.isNotEmpty()) {
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.search_clear),
                modifier = Modifier
                    .size(40.dp)
                    .clickable { updateInputText("") }
                    .padding(8.dp),
            )
        }
    }
}
