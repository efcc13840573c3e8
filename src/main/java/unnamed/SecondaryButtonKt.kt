package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

/**
 * contentPadding defaults from horizontalPadding and verticalPadding, so those two only apply when
 * contentPadding is not passed.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    contentColor: Long = ThemeColors.content(),
    containerColor: Long = ThemeColors.container(),
    disabledContentColor: Long = ThemeColors.disabledContent(),
    disabledContainerColor: Long = ThemeColors.container(),
    enabled: Boolean = true,
    selected: Boolean = false,
    leadingIconRes: Int? = null,
    leadingIconContentDescription: String? = null,
    leadingIconSize: androidx.compose.ui.unit.Dp = mz4.s(20),
    trailingIconRes: Int? = null,
    trailingIconContentDescription: String? = null,
    trailingIconSize: androidx.compose.ui.unit.Dp = mz4.s(20),
    borderWidth: androidx.compose.ui.unit.Dp = mz4.s(1),
    textStyle: TextStyle2 = TypographyStyles.title3,
    selectedContentColor: Long = ThemeColors.selectedContent(),
    selectedContainerColor: Long = ThemeColors.selectedContainer(),
    borderColor: tq2? = null,
    horizontalPadding: androidx.compose.ui.unit.Dp = mz4.s(16),
    verticalPadding: androidx.compose.ui.unit.Dp = mz4.s(16),
    contentPadding: ghb = PaddingValuesHelper.f(horizontalPadding, verticalPadding)
) {
    // Disabled wins over selected: a disabled, selected button shows disabledContentColor.
    val finalContentColor = when {
        !enabled -> disabledContentColor
        selected -> selectedContentColor
        else -> contentColor
    }
    // The container color ignores enabled, so a selected, disabled button keeps
    // selectedContainerColor here.
    val finalContainerColor = if (selected) selectedContainerColor else containerColor
    
    val modifierWithSemantics = FillWidthModifier.i(modifier, mz4.s(56))
        .semantics {
            role = jqd.b.a()
        }
    
    // Without borderColor the border takes the resolved content color, so it follows the disabled
    // and selected states.
    u81.h(
        onClick = onClick,
        modifier = modifierWithSemantics,
        enabled = enabled,
        shape = ColorHelper(mz4.s(8)),
        colors = h81.a.b(
            finalContainerColor,
            contentColor,
            disabledContainerColor,
            disabledContentColor
        ),
        border = o21.a(
            borderWidth,
            if (borderColor != null) borderColor.u() else finalContentColor
        ),
        contentPadding = contentPadding
    ) {
        // Text and icons get the resolved color, not the raw contentColor.
        ButtonContent.Content(
            text = text,
            contentColor = finalContentColor,
            leadingIconRes = leadingIconRes,
            leadingIconContentDescription = leadingIconContentDescription,
            leadingIconSize = leadingIconSize,
            trailingIconRes = trailingIconRes,
            trailingIconContentDescription = trailingIconContentDescription,
            trailingIconSize = trailingIconSize,
            textStyle = textStyle
        )
    }
}
