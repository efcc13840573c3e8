/*
 * Lays out a button's content in one vertically centred row: an optional leading icon, the label
 * text and an optional trailing icon, all tinted with the same colour. The isLoading flag swaps
 * the leading icon for a thin progress spinner. When neither icon is set, the spinner replaces the
 * label instead, so loading looks different depending on which icons are given.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ButtonContent(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = ThemeColors.defaultContentColor(),
    leadingIcon: Int? = null,
    leadingIconDescription: String? = null,
    leadingIconSize: Dp = 20.dp,
    trailingIcon: Int? = null,
    trailingIconDescription: String? = null,
    trailingIconSize: Dp = 20.dp,
    textStyle: TextStyle = title3,
    fontWeight: FontWeight? = null,
    isLoading: Boolean = false,
    ) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loading shows here only when a leading icon is set, and the spinner takes the icon's
        // size so both states fill the same space.
        leadingIcon?.let { icon ->
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(leadingIconSize)
                        .align(Alignment.CenterVertically),
                    color = color,
                    strokeWidth = 1.dp
                )
            } else {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = leadingIconDescription,
                    modifier = Modifier
                        .size(leadingIconSize)
                        .align(Alignment.CenterVertically),
                    tint = color
                )
            }
        }

        // With no icons at all, loading replaces the label, and the spinner reuses leadingIconSize
        // (20dp by default) even though no leading icon exists. If only a trailing icon is set,
        // the label stays visible while loading and no spinner is shown anywhere.
        if(trailingIcon == null && leadingIcon == null && isLoading){
            CircularProgressIndicator(
                modifier = Modifier
                    .size(leadingIconSize)
                    .align(Alignment.CenterVertically),
                color = color,
                strokeWidth = 1.dp
            )
        }else{
            AppText(
                modifier = Modifier.padding(horizontal = 4.dp),
                text = text,
                style = textStyle.copy(fontWeight = fontWeight ?: textStyle.fontWeight),
                color = color
            )
        }

        // The trailing icon ignores isLoading and always renders when given.
        if (trailingIcon != null) {
            Icon(
                painter = painterResource(trailingIcon),
                contentDescription = trailingIconDescription,
                modifier = Modifier
                    .size(trailingIconSize)
                    .align(Alignment.CenterVertically),
                tint = color
            )
        }
    }
}
