/*
 * Lays out a row of step circles and labels, then draws connecting segments whose fill follows a
 * numeric value, with each step's label parsed as that step's float threshold. When currentValue
 * rises and animate is true, segments fill one after another and callbacks report steps as
 * reached; otherwise the state jumps straight to the value. After layout, circle centres are
 * written into a shared snapshot map, and the row's drawBehind reads that map and the segment
 * Animatables to paint. Completion flags are read from the step items and only ever changed
 * through onStepStateChange, so the caller must pass updated steps back in.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityStepItem
import kotlinx.coroutines.delay

@Composable
fun AnimatedStepper(
    modifier: Modifier = Modifier,
    steps: List<FidelityStepItem>,
    currentValue: Float,
    currentStep: Int,
    onStepStateChange: (Int, Boolean) -> Unit,
    onStepCompleted: (Int) -> Unit,
    animate: Boolean
) {
    // One Animatable per gap between neighbouring steps; remembered without keys, so it is built
    // once from the first steps list and is empty for one step or none.
    val segmentProgresses = remember { (0 until steps.size - 1).map { Animatable(0f) } }
    // Value the stepper was last brought to; it starts at currentValue, so the first effect run
    // takes the reset path.
    var stepperValue by remember { mutableFloatStateOf(currentValue) }
    // Circle centres by step index in row coordinates; as snapshot state, each write invalidates
    // the drawBehind that reads it.
    val circlePositions = remember { mutableStateMapOf<Int, Offset>() }
    var layoutCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Used as the stroke width of every segment line.
    val spacing = LocalDensity.current.run { 8.dp.toPx() }
    val accessibilityDescription = determineAccessibilityContentDescriptionFrom(currentStep, steps)

    // A new currentValue or animate cancels a running effect at its next suspension, so
    // stepperValue keeps its older value and the next run compares against that.
    LaunchedEffect(currentValue, animate) {
        // Only upward moves animate; decreases, equal values or animate = false snap.
        if (animate && currentValue > stepperValue) {
            animateStepperForward(currentValue, stepperValue, steps, segmentProgresses, onStepStateChange, onStepCompleted)
        } else {
            resetStateToValue(currentValue, steps, segmentProgresses, onStepStateChange)
        }
        // Set only after the work completes, so the next comparison starts from the value actually
        // reached.
        stepperValue = currentValue
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { layoutCoordinates = it }
            .drawBehind { drawProgressSegments(steps, circlePositions, segmentProgresses, spacing) }
            .semantics(mergeDescendants = true) { contentDescription = accessibilityDescription },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Each step receives the row coordinates from this composition, which are null until the
        // row has been positioned once.
        steps.forEachIndexed { index, item ->
            StepItemView(
                index = index,
                item = item,
                animate = animate,
                circlePositions = circlePositions,
                recordPosition = layoutCoordinates
            )
        }
    }
}

/**
 * Puts the step circle in a Box that reports its position, with the label beneath it coloured by
 * completion.
 */
@Composable
private fun RowScope.StepItemView(
    index: Int,
    item: FidelityStepItem,
    animate: Boolean,
    circlePositions: SnapshotStateMap<Int, Offset>,
    recordPosition: LayoutCoordinates?
) {
    val isCompleted = item.isCompleted
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.onGloballyPositioned { recordCirclePosition(recordPosition, circlePositions, index, it) },
            contentAlignment = Alignment.Center
        ) {
            StepCircle(
                completed = isCompleted,
                isFirst = index == 0,
                animate = animate
            )
        }
        Text(
            modifier = Modifier.stepLabel(),
            text = item.label,
            style = TypographyStyles.Body1,
            color = if (isCompleted) CompletedStepColor else PendingStepColor
        )
    }
}

// Stores the centre of the step circle, relative to the stepper row.
private fun recordCirclePosition(
    recordPosition: LayoutCoordinates?,
    circlePositions: SnapshotStateMap<Int, Offset>,
    index: Int,
    circleCoordinates: LayoutCoordinates
) {
    // Until the row has coordinates nothing is stored, and segments touching this index are
    // skipped when drawing.
    if (recordPosition != null) {
        // This is the Box's top-left corner in row space; adding half its size gives the centre,
        // e.g. corner (40, 0) with size 24×24 gives (52, 12).
        val position = recordPosition.localPositionOf(circleCoordinates, Offset.Zero)
        circlePositions[index] = position.copy(
            x = position.x + circleCoordinates.size.width / 2f,
            y = position.y + circleCoordinates.size.height / 2f
        )
    }
}

/**
 * Example with thresholds 0, 50, 100, previous 20 and current 120: previousIndex 0 and endIndex 2,
 * so segments 0 and 1 fill, steps 1 and 2 are reported true, then onStepCompleted(2).
 */
private suspend fun animateStepperForward(
    currentValue: Float,
    previousValue: Float,
    steps: List<FidelityStepItem>,
    segmentProgresses: List<Animatable<Float, AnimationVector1D>>,
    onStepStateChange: (Int, Boolean) -> Unit,
    onStepCompleted: (Int) -> Unit
) {
    var previousIndex = -1
    // Scanning from the end picks the last threshold already reached; a non-numeric label makes
    // toFloat throw.
    for (i in steps.indices.reversed()) {
        if (previousValue >= steps[i].label.toFloat()) {
            previousIndex = i
            break
        }
    }
    // Starting below every threshold still means filling from segment 0.
    var stepIndex = maxOf(previousIndex, 0)

    var endIndex = -1
    for (i in steps.indices.reversed()) {
        if (currentValue >= steps[i].label.toFloat()) {
            endIndex = i
            break
        }
    }

    // The first threshold has just been crossed, so step 0 is marked even though no segment leads
    // to it.
    if (previousIndex < 0 && endIndex >= 0) {
        onStepStateChange(0, true)
    }

    if (endIndex > stepIndex) {
        while (stepIndex < endIndex) {
            // animateTo suspends until the segment is full, so segments fill in order at 400 ms
            // each.
            segmentProgresses[stepIndex].animateTo(1f, tween(400))
            onStepStateChange(stepIndex + 1, true)
            delay(1L)
            stepIndex++
        }

        // Runs once, only when at least one whole segment was filled.
        onStepCompleted(endIndex)
    }

    // The last step has no following segment to fill partly.
    if (endIndex >= 0 && endIndex < steps.size - 1) {
        val begin = steps[endIndex].label.toFloat()
        val end = steps[endIndex + 1].label.toFloat()
        // Example: begin 50, end 100, current 70 gives a fill of 0.4.
        val progress = ((currentValue - begin) / (end - begin)).coerceIn(0f, 1f)
        segmentProgresses[endIndex].animateTo(progress, tween(400))
    }
}

/**
 * Snaps segments and reports completion without animation, in either direction; only steps whose
 * flag differs from the target trigger the callback.
 */
private suspend fun resetStateToValue(
    currentValue: Float,
    steps: List<FidelityStepItem>,
    segmentProgresses: List<Animatable<Float, AnimationVector1D>>,
    onStepStateChange: (Int, Boolean) -> Unit
) {
    var endIndex = -1
    for (i in steps.indices.reversed()) {
        if (currentValue >= steps[i].label.toFloat()) {
            endIndex = i
            break
        }
    }

    steps.forEachIndexed { index, item ->
        val targetState = index <= endIndex
        if (item.isCompleted != targetState) {
            onStepStateChange(index, targetState)
        }
    }

    // Every segment is set: those before the reached step compute above 1 and clamp to full, those
    // after compute below 0 and clamp to empty; with thresholds 0, 50, 100 and value 70, the fills
    // are 1 and 0.4.
    for (i in 0 until steps.size - 1) {
        val begin = steps[i].label.toFloat()
        val end = steps[i + 1].label.toFloat()
        val progress = ((currentValue - begin) / (end - begin)).coerceIn(0f, 1f)
        segmentProgresses[i].snapTo(progress)
    }
}

// Draws the track between each pair of circles, then the gradient fill up to the segment's progress.
private fun DrawScope.drawProgressSegments(
    steps: List<FidelityStepItem>,
    circlePositions: SnapshotStateMap<Int, Offset>,
    segmentProgresses: List<Animatable<Float, AnimationVector1D>>,
    width: Float
) {
    for (index in 0 until steps.size - 1) {
        val start = circlePositions[index]
        val end = circlePositions[index + 1]
        val progress = segmentProgresses[index].value
        // A pair is drawn only once both centres are recorded.
        if (start != null && end != null) {
            drawLine(
                color = SegmentTrackColor,
                start = start,
                end = end,
                strokeWidth = width,
                cap = StrokeCap.Round
            )
            if (progress > 0f) {
                // With default bounds the gradient spans the whole row width, not the single
                // segment.
                val brush = Brush.horizontalGradient(listOf(SegmentGradientStartColor, CompletedStepColor))
                drawLine(
                    brush = brush,
                    start = start,
                    end = Offset(start.x + (end.x - start.x) * progress, start.y),
                    strokeWidth = width,
                    cap = StrokeCap.Round
                )
            }
        }
    }
}

/**
 * With every step complete, including an empty list where 0 equals 0, the first string is used;
 * otherwise the second is formatted with completed count, total and currentStep.
 */
@Composable
private fun determineAccessibilityContentDescriptionFrom(currentStep: Int, steps: List<FidelityStepItem>): String {
    val completedCount = steps.count { it.isCompleted }
    return if (completedCount == steps.size) {
        stringResource(0x7F140308)
    } else {
        stringResource(0x7F140307, completedCount, steps.size, currentStep)
    }
}
