/*
 * Draws a pill-shaped label: a rounded row filled with the hue color, holding an optional icon and
 * then a localized text. Spacing comes from fixed-width spacers, not row padding: 6 dp before the
 * content, 4 dp between icon and text, and 8 dp after the text. The icon is tinted with the text
 * color.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun Tag(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    @DrawableRes imageRes: Int? = null,
    textColor: Color = Grey1300,
    hue: Color = Grey200,
) {
    // A 100 dp radius is more than half the height of a small row, and Compose clamps it, so both
    // ends are fully round. Clip and background use the same shape, so the fill matches the clip.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(100.dp))
            .background(
                color = hue,
                shape = RoundedCornerShape(100.dp)
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(6.dp))

        // With no icon, both the image and its 4 dp gap are left out, so the text starts 6 dp from
        // the left edge.
        if (imageRes != null) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(textColor)
            )
            Spacer(modifier = Modifier.width(4.dp))
        }

        AppText(
            text = stringResource(text),
            modifier = Modifier.padding(vertical = 2.dp),
            style = label,
            color = textColor,
        )
        Spacer(modifier = Modifier.width(8.dp))

    }
}
