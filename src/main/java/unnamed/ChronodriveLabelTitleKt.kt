/*
 * Two composables show label text in upper case. The first allows optional alignment and uses the
 * theme label color by default. The second clips the text to maxLines with an ellipsis.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ChronodriveLabelTitle(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = ThemeColors.labelTextColor,
) {
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = style
    )
}

/**
 * No color is passed, so the color comes from style or from Text's defaults, not from
 * ThemeColors.labelTextColor.
 */
@Composable
fun ChronodriveLabelTitleWithEllipsis(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int = 1,
) {
    // Kotlin's uppercase() ignores the device locale, so "istanbul" always becomes "ISTANBUL".
    val textResult = text.uppercase()

    Text(
        text = textResult,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style
    )
}
