/*
 * Draws shimmering placeholder layouts for a stepper and a header that take no data.
 * FidelityStepperSkeleton stacks a thin bar under a row of five circles in one Box.
 * FidelityHeaderSkeleton passes two title placeholders, that stepper skeleton inside
 * FidelityHeaderStepperContainer and a wide bar placeholder to FidelityHeaderBackground. Sizes are
 * fixed in dp, and colors come from shared constants.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FidelityStepperSkeleton(modifier: Modifier = Modifier.Companion) {
    // The 60dp height minus the 22dp bottom padding leaves a 38dp band, and both children are
    // centered in it, so the 8dp bar runs through the middle of the 28dp circles.
    Box(
            modifier = modifier.height(60.dp).padding(bottom = 22.dp),
            contentAlignment = Alignment.Companion.TopStart) {
        // The bar is composed first so that the circles, drawn later in the same Box, paint over
        // it.
        FidelityStepperHorizontalBarSkeleton(modifier = Modifier.Companion.fillMaxWidth())
        FidelityStepperCirclesSkeleton(modifier = Modifier.Companion.fillMaxWidth())
    }
}

@Composable
fun BoxScope.FidelityStepperCirclesSkeleton(modifier: Modifier = Modifier.Companion) {
    // With fillMaxWidth and SpaceBetween, the first and last circles sit at the row's edges and
    // the other three are spread evenly between them.
    Row(
            modifier = modifier.align(Alignment.Companion.Center),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Companion.Top) {
        // The count is fixed at five and does not depend on any input.
        repeat(5) {
            Box(
                    modifier =
                            Modifier.Companion.size(28.dp)
                                    .background(
                                            color = StepperCircleColor,
                                            shape = CircleShape)
                                    .shimmer(shape = CircleShape))
        }
    }
}

@Composable
fun BoxScope.FidelityStepperHorizontalBarSkeleton(modifier: Modifier = Modifier.Companion) {
    // Only height and shimmer are set here, so the width comes from the caller's modifier, which
    // FidelityStepperSkeleton gives as fillMaxWidth.
    Box(
            modifier =
                    modifier.align(Alignment.Companion.Center)
                            .height(8.dp)
                            .shimmer(shape = CircleShape))
}

@Composable
fun FidelityHeaderSkeleton(modifier: Modifier = Modifier.Companion) {
    // One 16dp rounded shape is shared by both title placeholders and the bar placeholder.
    val shape = RoundedCornerShape(16.dp)
    FidelityHeaderBackground(modifier = modifier) {
        // Two title-line placeholders, 144dp and 87dp wide and 21dp tall, separated by 4dp.
        Column(
                modifier =
                        Modifier.Companion.padding(start = 16.dp, top = 27.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.Start) {
            Box(
                    modifier =
                            Modifier.Companion.size(144.dp, 21.dp)
                                    .shimmer(color = HeaderTitleShimmerColor, shape = shape))
            Spacer(modifier = Modifier.Companion.height(4.dp))
            Box(
                    modifier =
                            Modifier.Companion.size(87.dp, 21.dp)
                                    .shimmer(color = HeaderTitleShimmerColor, shape = shape))
        }

        // Holds the stepper skeleton, a 16dp gap, a full-width 58dp bar, then a 16dp gap at the
        // bottom.
        Column(
                modifier = Modifier.Companion.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.Start) {
            FidelityHeaderStepperContainer(content = { FidelityStepperSkeleton() })
            Spacer(modifier = Modifier.Companion.height(16.dp))
            Box(
                    modifier =
                            Modifier.Companion.fillMaxWidth()
                                    .height(58.dp)
                                    .shimmer(color = HeaderBarShimmerColor, shape = shape))
            Spacer(modifier = Modifier.Companion.height(16.dp))
        }
    }
}
