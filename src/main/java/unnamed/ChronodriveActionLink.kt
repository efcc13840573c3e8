package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign

/** A text action shown as a link: [text] centred in [modifier], [onClick] on a tap. */
@Composable
fun ChronodriveActionLink(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    Box(modifier.clickable(role = Role.Button, onClick = onClick), contentAlignment = Alignment.Center) {
        AppText(text = text, style = TypographyStyles.link, textAlign = TextAlign.Center)
    }
}
