package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The stepper's frame in the fidelity header: the 85 dp picture above, then the content on a white
 * card padded 12 dp on the sides, 10 dp on top and 2 dp at the bottom.
 */
@Composable
public fun FidelityHeaderStepperContainer(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Image(
            painter = painterResource(2131231428),
            contentDescription = null,
            modifier = Modifier.padding(start = 12.dp).height(85.dp),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.white, RoundedCornerShape(12.dp))
                .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 2.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
