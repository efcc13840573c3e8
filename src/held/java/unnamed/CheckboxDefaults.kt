/*
 * Builds checkbox color sets from the current Material color scheme. defaultCheckboxColors creates
 * one set from theme tokens, stores it on the scheme and returns the stored set on later calls.
 * defaultColors returns that set as is, while colors copies it with the caller's colors layered
 * on.
 */
package unnamed

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CheckboxDefaults {

    @Composable
    fun defaultColors(): CheckboxColors = MaterialTheme.colorScheme.defaultCheckboxColors()

    /**
     * Most arguments feed two slots: checkedColor sets both the checked box and the checked
     * border, disabledCheckedColor sets both the disabled box and the disabled border, and
     * disabledIndeterminateColor sets both indeterminate slots. uncheckedColor sets only the
     * unchecked border. The unchecked checkmark and the unchecked and disabled-unchecked boxes are
     * set to Transparent whatever is passed. Arguments left at Unspecified are handed to copy as
     * Unspecified.
     */
    @Composable
    fun colors(
        checkedColor: Color = Color.Unspecified,
        uncheckedColor: Color = Color.Unspecified,
        checkmarkColor: Color = Color.Unspecified,
        disabledCheckedColor: Color = Color.Unspecified,
        disabledUncheckedColor: Color = Color.Unspecified,
        disabledIndeterminateColor: Color = Color.Unspecified,
    ): CheckboxColors =
        MaterialTheme.colorScheme.defaultCheckboxColors().copy(
            checkedCheckmarkColor = checkmarkColor,
            uncheckedCheckmarkColor = Color.Transparent,
            checkedBoxColor = checkedColor,
            uncheckedBoxColor = Color.Transparent,
            disabledCheckedBoxColor = disabledCheckedColor,
            disabledUncheckedBoxColor = Color.Transparent,
            disabledIndeterminateBoxColor = disabledIndeterminateColor,
            checkedBorderColor = checkedColor,
            uncheckedBorderColor = uncheckedColor,
            disabledBorderColor = disabledCheckedColor,
            disabledUncheckedBorderColor = disabledUncheckedColor,
            disabledIndeterminateBorderColor = disabledIndeterminateColor
        )

    /**
     * Declared inside the object, so it can be called as an extension only where CheckboxDefaults
     * is in scope. Every disabled color takes its token at 38% alpha. Once a set is stored, later
     * calls return it without reading the tokens again.
     */
    fun ColorScheme.defaultCheckboxColors(): CheckboxColors {
        // Built once per color scheme and cached on it
        return defaultCheckboxColorsCached ?: CheckboxColors(
            checkedCheckmarkColor = fromToken(CheckboxTokens.CheckedBoxColor),
            uncheckedCheckmarkColor = Color.Transparent,
            checkedBoxColor = fromToken(CheckboxTokens.SelectedContainerColor),
            uncheckedBoxColor = Color.Transparent,
            disabledCheckedBoxColor = fromToken(CheckboxTokens.SelectedDisabledContainerColor).copy(alpha = 0.38f),
            disabledUncheckedBoxColor = Color.Transparent,
            disabledIndeterminateBoxColor = fromToken(CheckboxTokens.SelectedDisabledContainerColor).copy(alpha = 0.38f),
            checkedBorderColor = fromToken(CheckboxTokens.SelectedContainerColor),
            uncheckedBorderColor = fromToken(CheckboxTokens.UnselectedOutlineColor),
            disabledBorderColor = fromToken(CheckboxTokens.SelectedDisabledContainerColor).copy(alpha = 0.38f),
            disabledUncheckedBorderColor = fromToken(CheckboxTokens.UnselectedDisabledOutlineColor).copy(alpha = 0.38f),
            disabledIndeterminateBorderColor = fromToken(CheckboxTokens.SelectedDisabledContainerColor).copy(alpha = 0.38f),
        ).also { defaultCheckboxColorsCached = it }
    }

    val CheckboxSpacing: Dp = 2.dp
}
