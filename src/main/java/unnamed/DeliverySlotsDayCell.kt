/*
 * Draws one pill-shaped day chip in the delivery slot picker, showing the day label and an
 * optional date on one line. Colors and border width are first chosen from the selected flag, then
 * the enabled flag overrides the colors, so a disabled cell looks disabled even when selected. The
 * whole chip is clickable without a ripple but only reports taps when it is neither selected nor
 * disabled. It exposes a button role and its selected state to accessibility.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Day cell of the delivery slots picker.
 *
 * @param day Label description displayed in the Day
 * @param date Label description displayed in the DeliverySlotsDayCell date
 * @param selected Boolean indicating if this DeliverySlotsDayCell is selected
 * @param onDaySelectedChanged Callback invoked when an unselected, enabled day is tapped.
 * @param modifier modifier for layout adjustments
 * @param enabled Boolean indicating if this DeliverySlotsDayCell can be tapped
 */
@Composable
fun DeliverySlotsDayCell(
    modifier: Modifier = androidx.compose.ui.Modifier,
    day: String,
    date: String,
    selected: Boolean = false,
    onDaySelectedChanged: () -> Unit,
    enabled: Boolean,
) {
    val chipColor = ThemeColors.dayBorder
    val textColor = ThemeColors.dayText
    val selectedTextColor = ThemeColors.selectedText
    val backgroundColor = ThemeColors.dayBackground
    val selectedBackgroundColor = ThemeColors.selectedBackground
    val selectedBorderColor = ThemeColors.selectedBorder
    val disabledBorderColor = ThemeColors.disabledBackground
    val backgroundDisabled = ThemeColors.disabledBackground
    val disabledTextColor = ThemeColors.disabledText
    // Border widths in dp: 1 normally, 2 when selected.
    val border = 1
    val borderSelected = 2
    // A null indication draws no ripple or press highlight on tap.
    val indication = null

    val backgroundColorResult = if (selected) selectedBackgroundColor else backgroundColor
    val borderColorResult = if (selected) selectedBorderColor else chipColor
    // Border width depends on selection only; enabled never changes it, so a selected disabled
    // cell keeps the 2dp border.
    val width = if (selected) borderSelected else border
    val textcolor = if (selected) selectedTextColor else textColor
    var backgroundColorResult2 = backgroundColorResult
    var borderColorResult2 = borderColorResult
    var textcolor2 = textcolor
    var width2 = width.dp

    // The enabled check runs after the selection choice and wins over it: selected=true with
    // enabled=false gives the disabled background, border color and text color.
    backgroundColorResult2 = if (enabled) backgroundColorResult2 else backgroundDisabled
    borderColorResult2 = if (enabled) borderColorResult2 else disabledBorderColor
    textcolor2 = if (enabled) textcolor2 else disabledTextColor
    // Remembered so the same interaction source survives recompositions of the cell.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    // Modifier order matters: clip before background keeps the fill inside the rounded shape, and
    // clickable before padding makes the padded area tappable too.
    androidx.compose.foundation.layout.Column(
        modifier = modifier
            .clip(RoundedCornerShape(50.dp))
            .background(backgroundColorResult2)
            .border(width2, borderColorResult2, RoundedCornerShape(50.dp))
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = indication
            ) {
                // The cell stays clickable in every state, so this check is what keeps taps on a
                // selected or disabled day from reaching the callback.
                if (!selected && enabled) {
                    onDaySelectedChanged()
                }
            }
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .semantics(mergeDescendants = false) {
                // Merging is off, so the text child stays its own accessibility node next to this
                // button.
                role = Role.Button
                this.selected = selected
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Label example: day "Mon" and date "12" give "Mon 12"; an empty date gives just "Mon",
        // with no trailing space.
        AppText(
            text = day + if (date.isNotEmpty()) " $date" else "",
            style = TypographyStyles.bodyMedium,
            color = textcolor2,
        )
    }

}
