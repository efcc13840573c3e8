/*
 * Draws the fidelity screen in Compose: its background, an error view, a loading skeleton and the
 * loaded programme. FidelityContent lays out one scrolling column of logo, header, period end, tab
 * selector, then either the gain rows or the history grouped by quarter, and finally the know-more
 * and legal links. Gain and history rows share one private card that colours the border of
 * unlocked items and offers a copy button for voucher codes. FidelityStepper animates a progress
 * bar against the last step's label and reports, through callbacks, steps whose reached state no
 * longer matches their completion.
 */
package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityStepItem
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityTabPageType
import com.lanlevio.chronodrive.model.fidelity.ui_model.GainItemUiModel
import com.lanlevio.chronodrive.model.fidelity.ui_model.HistoryGainItemUiModel
import com.lanlevio.chronodrive.model.fidelity.ui_model.VoucherUiModel
import com.lanlevio.chronodrive.model.ui.button.SegmentedButtonOption

/** The fidelity screen's page background. */
@Composable
fun FidelityBackground(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(modifier = modifier.background(ThemeColors.pageBackground()), content = content)
}

/** The programme could not be loaded: a message and the way back to shopping. */
@Composable
fun FidelityError(modifier: Modifier = Modifier, onFirstActionClicked: () -> Unit) {
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppText(text = stringResource(R.string.fidelity_error), style = heading2)
        Spacer(Modifier.height(24.dp))
        Button(text = stringResource(R.string.action_home), onClick = onFirstActionClicked)
    }
}

/** The stepper of the header: a progress bar over the steps' labels (orders to reach). */
@Composable
fun FidelityStepper(
    modifier: Modifier,
    steps: List<FidelityStepItem>,
    progress: Float,
    tierAmount: Int,
    onStepCompletionChanged: (Int, Boolean) -> Unit,
    onStepReached: (Int) -> Unit,
    animate: Boolean,
) {
    // The bar's scale is the last step's label read as a number; a missing, non-numeric or
    // non-positive label falls back to 1 so the division never divides by zero. E.g. labels 2, 4,
    // 6 give max 6.
    val max = steps.lastOrNull()?.label?.toFloatOrNull()?.takeIf { it > 0f } ?: 1f
    // With animate false, snap jumps straight to the new progress; otherwise a spring eases
    // towards it.
    val shown by animateFloatAsState(progress, animationSpec = if (animate) spring<Float>() else snap<Float>(), label = "fidelity stepper")
    // Reruns only when the step count or tierAmount changes, not on every recomposition.
    LaunchedEffect(steps.size, tierAmount) {
        steps.forEachIndexed { index, step ->
            val reached = (step.label.toIntOrNull() ?: 0) <= tierAmount
            // A step is reached when its label as an integer is at most tierAmount; a label that
            // is not an integer counts as 0. Only mismatches are reported: e.g. tierAmount 3 with
            // labels 2 and 4 calls onStepReached(0) if step 0 is not completed, and
            // onStepCompletionChanged(1, false) if step 1 is completed; steps already in the right
            // state trigger nothing.
            if (reached && !step.isCompleted) onStepReached(index) else if (!reached && step.isCompleted) onStepCompletionChanged(index, false)
        }
    }
    Column(modifier = modifier) {
        // The fraction is clamped to 0..1, so progress past the last step fills the bar instead of
        // overflowing; e.g. shown 3 with max 6 fills half.
        LinearProgressIndicator(
            progress = { (shown / max).coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth().height(8.dp),
            color = StepperProgressColor,
            trackColor = StepperCircleColor,
        )
        Spacer(Modifier.height(6.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Circles are spread evenly across the width whatever their label values, and each
            // one's colour follows its step's isCompleted flag, not the bar's position.
            steps.forEach { step ->
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .background(if (step.isCompleted) StepperProgressColor else StepperCircleColor, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    AppText(text = step.label, style = caption)
                }
            }
        }
    }
}

/** Two-choice segmented buttons; [checkedIndex] is the selected one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SegmentedButtonBar(modifier: Modifier, segmentButtonList: List<SegmentedButtonOption>, checkedIndex: Int) {
    // Selection follows checkedIndex alone: a click runs the option's own action, and the
    // highlight moves only when the caller passes a new index. itemShape rounds the outer ends
    // according to each button's position in the row.
    SingleChoiceSegmentedButtonRow(modifier = modifier) {
        segmentButtonList.forEachIndexed { index, option ->
            SegmentedButton(
                selected = index == checkedIndex,
                onClick = option.onClickAction,
                shape = SegmentedButtonDefaults.itemShape(index, segmentButtonList.size),
            ) { Text(stringResource(option.labelResId)) }
        }
    }
}

/** Title of the history tab. */
@Composable
fun FidelityHistoryHeader() {
    AppText(text = stringResource(R.string.fidelity_history_tab), style = heading2, modifier = Modifier.padding(top = 16.dp))
}

/** The placeholder of the tabs' content while loading. */
@Composable
fun FidelityContentSkeleton(modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Three shimmering placeholder cards stand in for the rows while loading.
        repeat(3) {
            Box(Modifier.fillMaxWidth().height(72.dp).shimmer(shape = RoundedCornerShape(12.dp)))
        }
    }
}

/**
 * The customer's programme: header (orders left, stepper, tier message), the gains and history
 * tabs, the way to the landing and legal pages.
 */
@Composable
fun FidelityContent(
    modifier: Modifier = Modifier,
    content: FidelityUiState.Content,
    onTabSelected: (FidelityTabPageType) -> Unit,
    onCopyVoucherCode: (String) -> Unit,
    onResumeShoppingClicked: () -> Unit,
    onKnowMoreClicked: () -> Unit,
    onLegalPageRequested: () -> Unit,
) {
    // The whole screen scrolls as one column, so every gain and history row is composed at once
    // rather than lazily.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        FidelityLogo(modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 16.dp))
        // The header takes missing orders, spend, minimum cart amount and tier content from the
        // state, and animates only when animationsEnabled is set.
        FidelityHeader(
            modifier = Modifier.padding(16.dp),
            stepCount = content.missingOrders,
            minOrderAmount = content.minimumCartAmount,
            tierContent = content.fidelityTierContent,
            tierAmount = content.actualSpent,
            enabled = content.animationsEnabled,
            stepperState = content.fidelityStepperState,
            onCelebrationLottieAnimationRequested = {},
        )
        // An empty end date hides the period line rather than showing the sentence with a blank
        // date.
        if (content.toDateText.isNotEmpty()) {
            AppText(
                text = stringResource(R.string.fidelity_period_end, content.toDateText),
                style = bodySmall,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        FidelityTabSelector(
            modifier = Modifier.padding(16.dp),
            selectedTab = content.selectedTab,
            onTabRequested = onTabSelected,
        )
        // The gain tab lists every gain row; any other tab shows history, falling back to an
        // empty-history view whose button resumes shopping when there are no groups.
        if (content.selectedTab == FidelityTabPageType.GAIN) {
            content.gainItems.forEach { gain -> FidelityGainRow(gain, onCopyVoucherCode) }
        } else if (content.historyGainItems.isEmpty()) {
            FidelityEmptyHistory(onHomeRequested = onResumeShoppingClicked)
        } else {
            FidelityHistoryHeader()
            // Each quarter group draws its label as a heading, then its items in order.
            content.historyGainItems.forEach { group ->
                AppText(text = group.quarterLabel, style = title2, modifier = Modifier.padding(16.dp))
                group.items.forEach { item -> FidelityHistoryRow(item, onCopyVoucherCode) }
            }
        }
        // The know-more and legal links show under either tab.
        TextButton(onClick = onKnowMoreClicked, modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.fidelity_know_more))
        }
        TextButton(onClick = onLegalPageRequested, modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.fidelity_legal))
        }
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun FidelityGainRow(gain: GainItemUiModel, onCopyVoucherCode: (String) -> Unit) {
    // Gain rows are captioned with the number of orders the gain requires, and their border
    // follows the gain's own unlocked flag.
    FidelityItemCard(gain.label, gain.details, stringResource(R.string.fidelity_gain_orders, gain.totalRequiredOrdersCount), gain.isUnlocked, gain.voucher, onCopyVoucherCode)
}

@Composable
private fun FidelityHistoryRow(item: HistoryGainItemUiModel, onCopyVoucherCode: (String) -> Unit) {
    // History rows are always drawn as unlocked and are captioned with their formatted date.
    FidelityItemCard(item.label, item.details, item.formattedDate, true, item.voucher, onCopyVoucherCode)
}

@Composable
private fun FidelityItemCard(
    label: String,
    details: String?,
    captionText: String,
    unlocked: Boolean,
    voucher: VoucherUiModel?,
    onCopyVoucherCode: (String) -> Unit,
) {
    // Padding before the background leaves an outer margin around the card; padding after the
    // border insets the text inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .fillMaxWidth()
            .background(ThemeColors.white, RoundedCornerShape(12.dp))
            .border(1.dp, if (unlocked) StepperProgressColor else ThemeColors.cardBorder(), RoundedCornerShape(12.dp))
            .padding(12.dp),
    ) {
        AppText(text = label, style = heading5)
        // Details are left out when null or empty.
        if (!details.isNullOrEmpty()) AppText(text = details, style = bodySmall)
        AppText(text = captionText, style = caption, color = ThemeColors.textSecondary())
        val code = voucher?.code
        // The copy button shows only for a voucher with a code that has not expired; the code is
        // held in a local so the null check carries into the click and copies the value shown.
        if (code != null && !voucher.isExpired) {
            TextButton(onClick = { onCopyVoucherCode(code) }) {
                Text(stringResource(R.string.fidelity_copy_code, code))
            }
        }
    }
}
