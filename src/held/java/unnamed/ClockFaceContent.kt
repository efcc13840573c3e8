/*
 * Callable composable that draws clock-face labels under a content color taken from colorProvider,
 * emitting one ClockText per entry of items. Each label gets a traversal index so accessibility
 * reads them in order. In 24-hour hour selection it also emits an inner circular layout with one
 * ClockText per ExtraHours entry.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

class ClockFaceContent(
    private val colorProvider: ColorProvider,
    private val items: ClockFaceItems,
    private val clockState: ClockState,
    private val isInner: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CompositionLocalProvider(LocalContentColor provides colorProvider.contentColor(false)) {
            for (index in 0 until items.size) {
               // Outside minute selection on a 24-hour clock, values wrap modulo 12, so 15 becomes
               // 3 and 12 becomes 0.
               val value = if (clockState.is24Hour && clockState.selection != ClockSelection.Minute) {
                   items[index] % 12
               } else {
                   items[index]
               }

                ClockText(
                    Modifier.semantics { traversalIndex = index + 1f },
                    clockState,
                    value,
                    isInner
                )
            }
            // The inner ring exists only in hour selection on a 24-hour clock.
            if (clockState.selection == ClockSelection.Hour && clockState.is24Hour) {
                val shape = CircleShape
                CircularLayout(
                    Modifier
                        .layoutId(LayoutId.InnerCircle)
                        .size(ClockDimensions.InnerCircleSize)
                        .background(Color.d(), shape),
                    InnerCircleRadius
                ) {
                    for (index in 0 until ExtraHours.size) {
                        ClockText(
                            Modifier.semantics { traversalIndex = 12f + index },
                            clockState,
                            ExtraHours[index],
                            isInner
                        )
                    }
                }
            }
        }
    }
}
