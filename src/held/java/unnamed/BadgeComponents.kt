/*
 * Draws a badge as a centered Row. Without content it is a small filled shape, sized by gq0.f()
 * and shaped from gq0.e(). With content it uses gq0.d() and gq0.c() instead, adds TinyPadding on
 * both sides, and renders the content with contentColor and a text style from gq0.b().
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BadgeDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Default horizontal padding for a badge
 *
 * @see Badge
 */
val TinyPadding = 4.dp

internal val MediumPadding = 12.dp

internal val LargePadding = 14.dp

internal val SmallPadding = 6.dp

val DefaultHolder = cg7()

val swipeanimations = kih()

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    containerColor: Color = BadgeDefaults.containerColor,
    contentColor: Color = contentColorFor(containerColor),
    content: @Composable (RowScope.() -> Unit)? = null,
) {
    // A badge with content uses the larger size and shape
    val size = if (content != null) gq0.d() else gq0.f()
    // The shape follows the same content check as size, so the two always switch together.
    val shape = if (content != null) qqe.i(gq0.c()) else qqe.i(gq0.e())

    // Background comes before padding, so the padded area is filled too. defaultMinSize is only a
    // floor, so wide content stretches the badge sideways.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = size, minHeight = size)
            .background(color = containerColor, shape = shape)
            .then(if (content != null) Modifier.padding(horizontal = TinyPadding) else Modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // With no content the Row stays empty and shows just the min-size filled shape.
        if (content != null) {
            val style = u3h.e(gq0.b())
            zyc.b(contentColor, style) { content() }
        }
    }
}
