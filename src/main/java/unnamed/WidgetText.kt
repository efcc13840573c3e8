/*
 * Composable that renders one Glance Text, folding color, size, weight and alignment into a single
 * TextStyle and passing the modifier through unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * Weight and alignment default to FontWeight.Normal and TextAlign.Start; pass values to override them.
 */
@Composable
fun WidgetText(
    modifier: GlanceModifier = GlanceModifier,
    text: String,
    fontSize: TextUnit,
    color: ColorProvider,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Start
) {
    // Because modifier comes first and has a default, a call that omits it must pass text,
    // fontSize and color by name, or the first positional String would be matched against
    // modifier.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = textAlign
        )
    )
}
