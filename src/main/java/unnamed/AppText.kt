package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** A text of the app in one of its text styles; [color] overrides the style's colour when given. */
@Composable
fun AppText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
) {
    Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = style)
}

/** A label: an [AppText] whose modifier comes first. */
@Composable
fun AppLabelText(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    AppText(text = text, style = style, modifier = modifier, textAlign = textAlign, color = color)
}
