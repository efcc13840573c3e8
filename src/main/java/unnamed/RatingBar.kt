package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/** Five stars, as many lit as the [rating] (out of 5) rounds to, each [spacing] wide, a quarter of that apart. */
@Composable
fun RatingBar(modifier: Modifier = Modifier, rating: Double, spacing: Dp) {
    val lit = rating.roundToInt().coerceIn(0, 5)
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing / 4)) {
        repeat(5) { index ->
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                tint = if (index < lit) ThemeColors.accent else ThemeColors.divider,
                modifier = Modifier.size(spacing)
            )
        }
    }
}
