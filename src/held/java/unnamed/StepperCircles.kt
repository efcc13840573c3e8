/*
 * Draws the round marker of a stepper step in one of three looks: start icon, checked icon or
 * padlock. FidelityStepCircle picks the look from two flags and crossfades between them. Both
 * green looks share GreenCircle, a shadowed gradient disc around any given content. All three
 * looks use the same padding and 28 dp size, so switching keeps the layout still.
 */
package unnamed

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.ui.unit.dp

@Composable
fun FidelityStepCircle(modifier: Modifier = Modifier, checked: Boolean, start: Boolean, animated: Boolean) {
    // Keying on the pair of flags means a change to either one starts a fade; with animated false,
    // snap swaps looks at once instead of over 400 ms.
    Crossfade(
        targetState = Pair(checked, start),
        animationSpec = if (animated) tween(400) else snap(),
        label = "stepCircleAnimation"
    ) { (checked, start) ->
        // The start state wins over the checked state; otherwise the step is locked
        when {
            start -> FidelityStepperStartCircle(modifier)
            checked -> FidelityStepperCheckedCircle(modifier)
            else -> FidelityStepperLockedCircle(modifier)
        }
    }
}

@Composable
fun FidelityStepperCheckedCircle(modifier: Modifier = Modifier) {
    GreenCircle(modifier = modifier, content = checkedIcon())
}

@Composable
fun FidelityStepperLockedCircle(modifier: Modifier = Modifier) {
    // Same padding and size as GreenCircle, but a flat colour and no shadow.
    Box(
        modifier = modifier.padding(start = 4.dp, end = 4.dp, bottom = 4.dp).size(28.dp)
            .background(ThemeColors.lockedCircleColor(), shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_padlock),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}

@Composable
fun FidelityStepperStartCircle(modifier: Modifier = Modifier) {
    GreenCircle(modifier = modifier, content = startIcon())
}

@Composable
fun GreenCircle(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Padding comes before size, so the 28 dp disc sits in a box 8 dp wider and 4 dp taller.
    Box(
        modifier = modifier.padding(start = 4.dp, end = 4.dp, bottom = 4.dp).size(28.dp)
            .offsetShadowDefault(
                shape = CircleShape,
                offsetY = 4.dp,
                blurRadius = 2.dp,
                offsetX = 0.dp,
                spread = 0.dp
            )
            .background(
                brush = Brush.verticalGradient(listOf(ThemeColors.gradientStartColor(), ThemeColors.gradientEndColor())),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
