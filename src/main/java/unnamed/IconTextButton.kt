package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A text button led by an icon (links such as "forgotten password"). */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        AppText(text = text, style = style)
    }
}
