package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The bar of a screen that only closes: a [text] button at its end calling [onClick]. */
@Composable
fun CloseButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onClick) {
            AppText(text = text, style = TypographyStyles.title3, color = ThemeColors.link)
        }
    }
}
