/*
 * Draws a rounded panel behind arbitrary content, filled with a vertical gradient and carrying an
 * offset shadow. The outer Box reports its measured height into state. The inner panel Box reads
 * that height, so the panel follows whatever size the content gives the outer Box.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
public fun FidelityHeaderBackground(
    modifier: Modifier = Modifier,
    content: @Composable (BoxScope.() -> Unit),
) {
    // Starts at 0.dp, so the panel is flat until the first onSizeChanged callback updates it and
    // triggers recomposition.
    var height by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    Box(
        modifier = modifier.onSizeChanged { height = with(density) { it.height.toDp() } },
        contentAlignment = Alignment.TopStart,
    ) {
        // Declared before content, so it draws underneath it. The 11.dp top and 6.dp bottom
        // padding come before the shadow and fill, so both are inset from the measured height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .padding(top = 11.dp, bottom = 6.dp)
                .offsetShadow(
                    shape = RoundedCornerShape(20.dp),
                    color = ThemeColors.shadowColor(),
                    offsetX = 0.dp,
                    offsetY = 6.dp,
                    blur = 0.dp,
                )
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            ThemeColors.gradientStartColor(),
                            ThemeColors.gradientEndColor()
                        )
                    ),
                    shape = RoundedCornerShape(20.dp),
                )
        )
        // Content is drawn last, on top of the panel.
        content()
    }
}
