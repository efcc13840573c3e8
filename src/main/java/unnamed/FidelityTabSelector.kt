/*
 * Shows a two-segment bar for the GAIN and HISTORY fidelity tabs. Tapping a segment only reports
 * the requested tab through onTabRequested, and the caller controls the selection by passing
 * selectedTab back in.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityTabPageType
import com.lanlevio.chronodrive.model.ui.button.SegmentedButtonOption
import com.lanlevio.chronodrive.R

@Composable
fun FidelityTabSelector(
    modifier: Modifier = Modifier,
    selectedTab: FidelityTabPageType,
    onTabRequested: (FidelityTabPageType) -> Unit
) {
    // List order fixes the segment indices: GAIN is 0 and HISTORY is 1, which the checkedIndex
    // mapping below relies on.
    val buttonList = listOf(
        SegmentedButtonOption(
            labelResId = R.string.fidelity_acquired_tab,
            onClickAction = { onTabRequested(FidelityTabPageType.GAIN) }
        ),
        SegmentedButtonOption(
            labelResId = R.string.fidelity_history_tab,
            onClickAction = { onTabRequested(FidelityTabPageType.HISTORY) }
        )
    )
    SegmentedButtonBar(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth(),
        segmentButtonList = buttonList,
        checkedIndex = if (selectedTab == FidelityTabPageType.GAIN) 0 else 1
    )
}
