/*
 * Builds the app's filled button on the Material3 Button and routes every alternative button name
 * to it or to SecondaryButton. PrimaryButton fixes a 56dp minimum height, button semantics and the
 * enabled and disabled colours, then hands text, icons and loading to ButtonContent. The top-level
 * functions and the two objects only rename or drop parameters before forwarding, so changing
 * PrimaryButton's defaults changes all of them. IconTextButton and ToggleSwitch are separate
 * borderless and switch controls in the same palette.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The filled button of the app, the main action of a screen: [text] in [contentColor] on
 * [backgroundColor]; disabled, it is greyed and does not call [onClick].
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    backgroundColor: Color = ThemeColors.primary,
    contentColor: Color = ThemeColors.white,
    shape: Shape = RoundedCornerShape(8.dp),
    contentPadding: PaddingValues = PaddingValues(16.dp, 16.dp),
    @DrawableRes leadingIconRes: Int? = null,
    @DrawableRes trailingIconRes: Int? = null,
    iconSize: Dp = 20.dp,
    isLoading: Boolean = false,
    textStyle: TextStyle = TypographyStyles.title3,
) {
    // buttonColors takes its four colours positionally: container, content, disabled container and
    // disabled content. defaultMinSize only sets a floor, so larger text or padding still makes
    // the button grow.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 56.dp).semantics { role = Role.Button },
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor,
            contentColor,
            ThemeColors.disabledBackground,
            ThemeColors.disabledContent
        ),
        contentPadding = contentPadding
    ) {
        // The text colour is switched here too, to the same disabled colour given to the Button,
        // so a disabled button's text matches it. One iconSize sizes both icons.
        ButtonContent(
            text = text,
            color = if (enabled) contentColor else ThemeColors.disabledContent,
            leadingIcon = leadingIconRes,
            leadingIconSize = iconSize,
            trailingIcon = trailingIconRes,
            trailingIconSize = iconSize,
            textStyle = textStyle,
            isLoading = isLoading
        )
    }
}

// Other names screens give the filled button.

@Composable
fun Button2(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    containerColor: Color = ThemeColors.primary,
    contentColor: Color = ThemeColors.white,
    shape: Shape = RoundedCornerShape(8.dp),
) = PrimaryButton(modifier, text, onClick, enabled, containerColor, contentColor, shape)

/**
 * Parameters are renamed on the way: startIconRes and endIconRes become the leading and trailing
 * icons. Shape, padding, iconSize and textStyle keep PrimaryButton's defaults.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    containerColor: Color = ThemeColors.primary,
    contentColor: Color = ThemeColors.white,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    @DrawableRes startIconRes: Int? = null,
    @DrawableRes endIconRes: Int? = null,
) = PrimaryButton(
    modifier, text, onClick, enabled, containerColor, contentColor,
    leadingIconRes = startIconRes, trailingIconRes = endIconRes, isLoading = isLoading
)

/**
 * Only enabled and loading reach PrimaryButton; colours, shape and padding are always the
 * defaults.
 */
@Composable
fun ButtonWithStyle(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) = PrimaryButton(modifier, text, onClick, enabled, isLoading = isLoading)

/**
 * The single icon always goes before the text; no trailing icon can be set.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(16.dp, 16.dp),
    @DrawableRes iconRes: Int? = null,
    iconSize: Dp = 20.dp,
) = PrimaryButton(
    modifier, text, onClick, enabled,
    contentPadding = contentPadding, leadingIconRes = iconRes, iconSize = iconSize
)

/** The outlined button under the name other screens give it. */
@Composable
fun ButtonSecondary(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    style: TextStyle = TypographyStyles.title3,
    horizontalPadding: Dp = 16.dp,
    verticalPadding: Dp = 16.dp,
) = SecondaryButton(
    modifier = modifier, text = text, onClick = onClick, textStyle = style,
    horizontalPadding = horizontalPadding, verticalPadding = verticalPadding
)

/** The filled button as other screens name it, held by the name of the filled button. */
object Button2 {
    // The call is qualified because an unqualified PrimaryButton here would resolve to this member
    // and call itself.
    @Composable
    fun PrimaryButton(modifier: Modifier = Modifier, textTitle: String, onClick: () -> Unit) =
        unnamed.PrimaryButton(modifier, textTitle, onClick)

    // Same qualified call as above, under a second name.
    @Composable
    fun FilledButton(modifier: Modifier = Modifier, textTitle: String, onClick: () -> Unit) =
        unnamed.PrimaryButton(modifier, textTitle, onClick)
}

/** Both app buttons as one screen names them: outlined and filled. */
object OutlinedTextFieldComposable {
    /**
     * The outlined button's style and padding stay at SecondaryButton's defaults.
     */
    @Composable
    fun OutlinedButton(modifier: Modifier = Modifier, textTitle: String, onClick: () -> Unit) =
        SecondaryButton(modifier = modifier, text = textTitle, onClick = onClick)

    /**
     * Unlike Button2, this object has no member named PrimaryButton, so the plain call reaches the
     * top-level function.
     */
    @Composable
    fun FilledButton(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        contentPadding: PaddingValues = PaddingValues(16.dp, 16.dp),
    ) = PrimaryButton(modifier, text, onClick, contentPadding = contentPadding)
}

/** A borderless button: an icon before [text], in the link colour. */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    style: TextStyle = TypographyStyles.title3,
    @DrawableRes iconRes: Int? = null,
) {
    // Always enabled and with no loading state; the icon size is left to ButtonContent's default.
    TextButton(onClick = onClick, modifier = modifier) {
        ButtonContent(text = text, color = ThemeColors.link, leadingIcon = iconRes, textStyle = style)
    }
}

/** An on/off switch in the app's colours. */
@Composable
fun ToggleSwitch(modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?) {
    // A null onCheckedChange makes the switch display-only; the disabled colours stay at the
    // Material defaults.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = ThemeColors.white,
            checkedTrackColor = ThemeColors.primary,
            uncheckedThumbColor = ThemeColors.outline,
            uncheckedTrackColor = ThemeColors.disabledBackground,
        )
    )
}
