package unnamed

import androidx.compose.runtime.Composable

/**
 * Weight and alignment default to qi6.b.c() and s4g.b.e(); pass values to override them.
 */
@Composable
fun WidgetText(
    modifier: gv6 = gv6,
    text: String,
    fontSize: ngg,
    color: kr2,
    fontWeight: qi6 = qi6.b.c(),
    textAlign: s4g = s4g.b.e()
) {
    rdg.a(
        text = text,
        modifier = modifier,
        style = bgg(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = textAlign
        )
    )
}
