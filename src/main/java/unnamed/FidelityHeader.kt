/*
 * Draws a header with a step count, two plural texts, a stepper and a tier message. The lower
 * Column measures its own height, and that height minus 85.dp pushes the stepper block down. The
 * stepper writes completion changes back into a local state list, and its progress is taken from
 * stepperState.currentValue.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityStepperState
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityTierContent

@Composable
fun FidelityHeader(
    modifier: Modifier = Modifier,
    stepCount: Int,
    minOrderAmount: String,
    tierContent: FidelityTierContent,
    tierAmount: Int,
    enabled: Boolean,
    stepperState: FidelityStepperState,
    onCelebrationLottieAnimationRequested: (Int) -> Unit
) {
    // Stays 0.dp until the first onSizeChanged callback, so the first frame draws with no offset.
    var headerHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Copied once with no key, so later changes to stepperState.steps are not picked up. Writes
    // through copy() still recompose because the list is a state list.
    val steps = remember { stepperState.steps.toMutableStateList() }
    // Kept across recreation, but LaunchedEffect overwrites it each time stepperState changes.
    var progress by rememberSaveable { mutableFloatStateOf(0f) }

    LaunchedEffect(stepperState) {
        progress = stepperState.currentValue
    }

    FidelityHeaderBackground(modifier) {
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
            // Offset driven by the measured height of the header content below
            Spacer(Modifier.height(maxOf(headerHeight - 85.dp, 0.dp)))
            // The same offset is used for the Spacer above and for this top padding, so the
            // stepper moves down twice. For example, a headerHeight of 120.dp gives a 35.dp spacer
            // plus 35.dp of padding.
            FidelityHeaderStepperContainer(Modifier.padding(top = maxOf(headerHeight - 85.dp, 0.dp))) {
                FidelityStepper(
                    Modifier.fillMaxWidth(),
                    steps,
                    progress,
                    tierAmount,
                    { index: Int, completed: Boolean ->
                        if (index < steps.size) {
                            // Indexes outside the list are ignored by the guard above.
                            steps[index] = steps[index].copy(isCompleted = completed)
                        }
                    },
                    { index: Int ->
                        onCelebrationLottieAnimationRequested(index)
                        // Runs after the celebration callback and marks every step up to and
                        // including index as completed. For example, index 2 with steps [done,
                        // open, open, open] changes steps 1 and 2 and leaves step 3 open.
                        steps.forEachIndexed { i, item ->
                            if (i <= index && !item.isCompleted) {
                                steps[i] = item.copy(isCompleted = true)
                            }
                        }
                    },
                    stepperState.shouldAnimate && enabled
                )
            }
            // Gets the integer tierAmount rather than the float stepper progress.
            FidelityHeaderTierMessage(tierContent = tierContent, progress = tierAmount)
        }
        // Its measured pixel height is converted to dp with the current density and drives the
        // offset used above.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 27.dp, end = 16.dp)
                .onSizeChanged { size -> headerHeight = with(density) { size.height.toDp() } }
        ) {
            // Merges the number and the texts into a single accessibility node.
            Row(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                AppText(
                    stepCount.toString(),
                    display1.copy(lineHeight = 46.sp),
                    color = headerTextColor
                )
                Spacer(Modifier.width(8.dp))
                Column {
                    // The plural form depends on stepCount. This text is formatted with stepCount,
                    // and the next one with minOrderAmount.
                    AppText(
                        pluralStringResource(2131886084, stepCount, stepCount),
                        title2.copy(lineHeight = 20.sp),
                        color = headerTextColor
                    )
                    AppText(
                        pluralStringResource(2131886083, stepCount, minOrderAmount),
                        body2,
                        color = headerTextColor
                    )
                }
            }
        }
    }
}
