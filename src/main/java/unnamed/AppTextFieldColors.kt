package unnamed

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable

/** Colours of [AppTextField]: the outlined field's, with the app's error and cursor colours. */
@Composable
fun appTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    cursorColor = SelectionColor,
    focusedBorderColor = ThemeColors.darkGrey,
    errorBorderColor = ErrorTextColor,
    errorLabelColor = ErrorTextColor,
)
