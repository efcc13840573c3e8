/*
 * Renders a rounded Material 3 button whose content and border colors follow the enabled and
 * selected state. Colors are resolved first, then Button draws with a 56 dp default minimum
 * height, and ButtonContent lays out the label and optional icons.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    contentColor: Color = ThemeColors.content(),
    containerColor: Color = ThemeColors.container(),
    disabledContentColor: Color = ThemeColors.disabledContent(),
    disabledContainerColor: Color = ThemeColors.container(),
    enabled: Boolean = true,
    selected: Boolean = false,
    leadingIconRes: Int? = null,
    leadingIconContentDescription: String? = null,
    leadingIconSize: Dp = 20.dp,
    trailingIconRes: Int? = null,
    trailingIconContentDescription: String? = null,
    trailingIconSize: Dp = 20.dp,
    borderWidth: Dp = 1.dp,
    textStyle: TextStyle = TypographyStyles.title3,
    selectedContentColor: Color = ThemeColors.selectedContent(),
    selectedContainerColor: Color = ThemeColors.selectedContainer(),
    borderColor: Color? = null,
    horizontalPadding: Dp = 16.dp,
    verticalPadding: Dp = 16.dp,
    contentPadding: PaddingValues = PaddingValues(horizontalPadding, verticalPadding)
) {
    // Disabled takes precedence over selected, so a button that is both disabled and selected uses
    // disabledContentColor.
    val finalContentColor = when {
        !enabled -> disabledContentColor
        selected -> selectedContentColor
        else -> contentColor
    }
    // The container color depends only on selection; Button applies disabledContainerColor itself
    // through buttonColors.
    val finalContainerColor = if (selected) selectedContainerColor else containerColor
    
    val modifierWithSemantics = modifier.defaultMinSize(minHeight = 56.dp)
        .semantics {
            role = Role.Button
        }
    
    // A contentPadding passed by the caller replaces the padding built from horizontalPadding and
    // verticalPadding.
    Button(
        onClick = onClick,
        modifier = modifierWithSemantics,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            finalContainerColor,
            contentColor,
            disabledContainerColor,
            disabledContentColor
        ),
        border = BorderStroke(
            borderWidth,
            if (borderColor != null) borderColor else finalContentColor
        ),
        contentPadding = contentPadding
    ) {
        // ButtonContent receives finalContentColor explicitly; for example, when the button is
        // enabled and selected, it gets selectedContentColor.
        ButtonContent(
            text = text,
            color = finalContentColor,
            leadingIcon = leadingIconRes,
            leadingIconDescription = leadingIconContentDescription,
            leadingIconSize = leadingIconSize,
            trailingIcon = trailingIconRes,
            trailingIconDescription = trailingIconContentDescription,
            trailingIconSize = trailingIconSize,
            textStyle = textStyle
        )
    }
}
