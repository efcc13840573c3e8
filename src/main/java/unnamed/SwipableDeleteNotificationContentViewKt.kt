package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * What a notification row shows while swiped away: a horizontal red gradient (from 16 % of the
 * width) and, at its end, the white delete icon in a 48 dp box inset 22 dp.
 */
@Composable
public fun SwipableDeleteContent(
    modifier: Modifier = Modifier,
    gradient: Brush = Brush.horizontalGradient(0.16f to Color(4290324006L), 1.0f to Color(4294458950L)),
) {
    Box(modifier = modifier.fillMaxSize().background(gradient), contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier.size(48.dp).align(Alignment.CenterEnd).padding(end = 22.dp),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(2131231249),
                contentDescription = stringResource(2132017202),
                modifier = Modifier.size(24.dp),
                tint = Color.White,
            )
        }
    }
}

