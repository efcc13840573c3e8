/*
 * Draws a "new feature" badge: a pill-shaped label with a small diamond pointer, paired with a
 * circle that grows and fades. NewFeatureTagComponent reads the handler's UI state and returns
 * early when the badge is hidden, or on a tablet when showOnTablet is false. Otherwise the content
 * stacks the circle and the label in a Column, ordered by labelPosition so that the pointer always
 * sits between the label and the circle. Two private helpers supply animated state: a 0–6 dp
 * bounce that reverses every 500 ms, and a 0–1 wave scale that restarts every 1500 ms. When
 * animation is disabled, each helper returns a remembered constant zero instead.
 */
package unnamed

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlevio.chronodrive.R

@Composable
fun NewFeatureTag(
    modifier: Modifier = Modifier,
    label: String,
    textColor: Color,
    textContainerColor: Color,
    position: NewLabelPosition,
    isAnimationEnabled: Boolean
) {
    // The bounce adds a fixed shift: TOP gives 3..9 dp and BOTTOM gives -3..3 dp. With animation
    // off, the offset stays at 3 dp or -3 dp. Either way the bounce always moves downward, because
    // it only ever adds a positive value.
    val offset = getBounceOffsetState(isAnimationEnabled).value +
            if (position == NewLabelPosition.TOP) 3.dp else (-3).dp
    Column(
        modifier = modifier
            .offset(y = offset)
    ) {
        // In BOTTOM mode the circle is drawn above this tag, so the pointer goes above the text to
        // face it.
        if (position == NewLabelPosition.BOTTOM) {
            BottomArrow(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textContainerColor = textContainerColor
            )
        }
        NewFeatureTagTextContainer(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            label = label,
            textColor = textColor,
            textContainerColor = textContainerColor
        )
        if (position == NewLabelPosition.TOP) {
            TopArrow(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textContainerColor = textContainerColor
            )
        }
    }
}

@Composable
fun NewFeatureTagComponent(
    modifier: Modifier = Modifier,
    handler: NewFeatureTagHandler
) {
    // uiState is collected only while the lifecycle is at least STARTED, so the checks below run
    // on the latest emitted state.
    val uiState by handler.uiState.collectAsStateWithLifecycle()
    // Hidden on tablets unless the state allows it
    val shouldShowOnTableView = booleanResource(R.bool.is_tablet)

    if (!uiState.isVisible) return

    if (shouldShowOnTableView && !uiState.showOnTablet) return

    NewFeatureTagComponentContent(
        modifier = modifier,
        textColor = uiState.textColor,
        circleColor = uiState.circleColor,
        textContainerColor = uiState.textContainerColor,
        isAnimationEnabled = uiState.isAnimationEnabled,
        labelPosition = uiState.labelPosition
    )
}

@Composable
fun NewFeatureTagComponentContent(
    modifier: Modifier = Modifier,
    textColor: Color,
    circleColor: Color,
    textContainerColor: Color,
    labelPosition: NewLabelPosition,
    isAnimationEnabled: Boolean
) {
    // The scale is read once and shared by whichever circle is drawn.
    val waveScale = getWaveAnimationState(isAnimationEnabled).value

    Column(
        modifier = modifier
    ) {
        // Bottom circle if needed
        if (labelPosition == NewLabelPosition.BOTTOM) {
            WaveCircle(
                scale = waveScale,
                color = circleColor
            )
        }

        // The new feature tag
        NewFeatureTagLabel(
            textColor = textColor,
            textContainerColor = textContainerColor,
            labelPosition = labelPosition,
            isAnimationEnabled = isAnimationEnabled
        )

        // Top circle if needed
        if (labelPosition == NewLabelPosition.TOP) {
            WaveCircle(
                scale = waveScale,
                color = circleColor
            )
        }
    }
}

@Composable
fun NewFeatureTagCircle(
    modifier: Modifier,
    scale: Float,
    color: Color
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        // Alpha is tied to scale, so each cycle goes from an invisible point to a 56 dp disc that
        // is fully transparent. At scale 0.5 the circle is half size and half transparent. Scaling
        // is draw-only, so the circle always takes up 56 dp of layout.
        Box(
            modifier = Modifier
                .size(56.dp)
                .scale(scale)
                .alpha(1f - scale)
                .clip(CircleShape)
                .background(color)
        )
    }
}

// Animation helpers
@Composable
private fun getBounceOffsetState(isEnabled: Boolean): State<Dp> {
    // Each branch calls different composables, so toggling isEnabled drops the other branch's
    // remembered state. Re-enabling the animation restarts it from 0 dp.
    return if (!isEnabled) {
        remember { mutableStateOf(0.dp) }
    } else {
        // Reverse mode runs 0→6 dp and then back to 0, a 1000 ms round trip. The easing uses the
        // same control points as Compose's FastOutSlowInEasing.
        rememberInfiniteTransition(label = "newInfinite").animateValue(
            initialValue = 0.dp,
            targetValue = 6.dp,
            typeConverter = Dp.VectorConverter,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 500,
                    easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "new"
        )
    }
}

@Composable
private fun getWaveAnimationState(isEnabled: Boolean): State<Float> {
    return if (!isEnabled) {
        remember { mutableStateOf(0f) }
    } else {
        // Restart mode jumps from 1 straight back to 0. The jump can't be seen, because at scale 1
        // the alpha is already 0.
        rememberInfiniteTransition(label = "waveInfinite").animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1500,
                    easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
                ),
                repeatMode = RepeatMode.Restart
            ),
            label = "wave"
        )
    }
}

@Composable
private fun TopArrow(
    modifier: Modifier,
    textContainerColor: Color
) {
    // The -5 dp offset pulls the pointer up into the pill above it. The pointer is drawn later and
    // uses the same color, so only its lower tip shows below the pill.
    NewFeatureTagTextContainerArrow(
        modifier = modifier.offset(y = (-5).dp),
        color = textContainerColor
    )
}

@Composable
private fun ColumnScope.WaveCircle(
    scale: Float,
    color: Color
) {
    // Being a ColumnScope extension gives this helper access to align, which centers the circle
    // horizontally in the parent Column.
    NewFeatureTagCircle(modifier = Modifier.align(Alignment.CenterHorizontally), scale = scale, color = color)
}

@Composable
private fun ColumnScope.NewFeatureTagLabel(
    textColor: Color,
    textContainerColor: Color,
    labelPosition: NewLabelPosition,
    isAnimationEnabled: Boolean
) {
    // The label always comes from the same string resource, so every tag built through this path
    // shows identical text.
    NewFeatureTag(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        label = stringResource(R.string.new_feature_tag_label),
        textColor = textColor,
        textContainerColor = textContainerColor,
        position = labelPosition,
        isAnimationEnabled = isAnimationEnabled
    )
}

@Composable
private fun BottomArrow(
    modifier: Modifier,
    textContainerColor: Color
) {
    // The +5 dp offset pushes the pointer down into the pill. The pill is drawn afterwards and
    // covers the overlap, leaving only the upper tip visible.
    NewFeatureTagTextContainerArrow(modifier = modifier.offset(y = 5.dp), color = textContainerColor)
}

@Composable
fun NewFeatureTagTextContainerArrow(
    modifier: Modifier,
    color: Color = DefaultArrowColor
) {
    // The 45° rotation turns the 8 dp square into a diamond. Rotation is draw-only, so the corners
    // stick out about 1.7 dp beyond the 8 dp slot: (8√2 − 8) / 2. The clip comes after the
    // rotation, so the rounded corners rotate with it.
    Box(
        modifier = modifier
            .size(8.dp)
            .rotate(45f)
            .clip(RoundedCornerShape(2.dp))
            .background(color)
    )
}

@Composable
fun NewFeatureTagTextContainer(
    modifier: Modifier,
    label: String,
    textColor: Color,
    textContainerColor: Color
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(110.dp))
            .background(textContainerColor)
    ) {
        // With a single line and an ellipsis, a long label is cut short instead of wrapping, which
        // keeps the pill one line tall.
        TextWithStyle(
            modifier = Modifier.padding(start = 10.dp, top = 3.dp, end = 10.dp, bottom = 1.dp),
            text = label,
            style = TagLabelTextStyle,
            color = textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
