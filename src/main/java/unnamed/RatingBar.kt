package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** Five stars, as many filled as the rating rounded to a whole number (out of 5). */
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: Double,
    spacing: Dp,
) {
    val filled = rating.roundToInt().coerceIn(0, 5)
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing / 4)) {
        repeat(5) { index ->
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = Modifier.size(spacing),
                tint = if (index < filled) Color(0xFFF7C641) else Color(0xFFE8E6E1),
            )
        }
    }
}
