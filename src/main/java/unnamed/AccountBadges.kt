/*
 * Badge composables for the account screens: a numbered pill drawn in a given colour, and a fixed
 * 10 dp dot in BadgeColor that shows something new is there.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A count in a pill of [color]; nothing for zero or less. */
@Composable
fun CounterBadge(modifier: Modifier = Modifier, count: Int, color: Color) {
    // The early return leaves the slot empty, so callers can pass a raw count such as 0 or -1
    // without checking it first.
    if (count <= 0) return
    // The 20 dp minimum size and 10 dp corners make a short count such as 7 a circle, while a
    // longer one such as 123 widens into a pill with 6 dp of padding on each side.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = 20.dp, minHeight = 20.dp)
            .background(color, RoundedCornerShape(10.dp))
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        AppText(text = count.toString(), style = caption, color = Color.White)
    }
}

/** A dot telling something new is there. */
@Composable
fun IndicatorBadge(modifier: Modifier = Modifier) {
    Box(modifier = modifier.size(10.dp).background(BadgeColor, CircleShape))
}
