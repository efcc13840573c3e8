package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Generic Text Field composable that allows to customize all label texts on the View
 * and in all states.
 *
 * @param modifier the [Modifier] to be applied to this text field
 * @param value the input text to be shown in the text field
 * @param onValueChanged the callback that is triggered when the input service updates the text.
 * In general, you would want to update the [value] parameter provided to this composable to
 * save the user input and recompose the composable. Another option is to filter the input here
 * and pass [value] param with this new value with user input modified to this composable to
 * represent the filtered result.
 * @param label the optional label to be displayed this text field. The provided string will be
 * displayed with a default styling [TypographyStyles.heading3].
 * @param placeholder the optional placeholder to be displayed this text field. The provided string
 * will be displayed with the [placeholderStyle].
 * @param leadingIcon the icon to be displayed at the beginning of this text field container
 * @param leadingIconTint the tint color to be applied to the [leadingIcon] when not in error
 * @param trailingIcon the icon to be displayed at the end of this text field container and will
 * be clickable through the [onTrailingIconClick] parameter. It is replaced by an error icon
 * when [isError] is `true`.
 * @param trailingIconDescription the contentDescription resource id for the trailing icon
 * @param trailingIconTint the tint color to be applied to the [trailingIcon]
 * @param enabled the enabled state of the component. Note that when false,
 * no interactions will be allowed.
 * @param readOnly returns state of the text field i.e. if it is read only or not.
 * @param isError whether the text field is in error state
 * @param errorText the optional error text displayed under this text field when [isError] is
 * `true`, with the styling [TypographyStyles.caption].
 * @param supportingText the optional supporting text to be displayed this text field when no
 * error text is shown. The provided string will be displayed with the styling
 * [TypographyStyles.caption].
 * @param keyboardOptions software keyboard options for this text field
 * @param keyboardActions the actions triggered by the software keyboard
 * @param interactionSource the [MutableInteractionSource] representing the stream of
 * [Interaction]s for this text field. You can create and pass in your own remembered
 * [MutableInteractionSource] if you want to observe [Interaction]s and customize the
 * appearance / behavior of this text field in different states.
 * @param onTrailingIconClick the click event to be invoked, associated with trailing icon.
 * @param placeholderStyle the text style applied to the [placeholder]
 * @param textStyle the text style applied to the input text of this text field
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChanged: (String) -> Unit,
    @StringRes label: Int? = null,
    @StringRes placeholder: Int? = null,
    @DrawableRes leadingIcon: Int? = null,
    leadingIconTint: Color? = null,
    @DrawableRes trailingIcon: Int? = null,
    @StringRes trailingIconDescription: Int? = null,
    trailingIconTint: Color? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    @StringRes errorText: Int? = null,
    @StringRes supportingText: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTrailingIconClick: (() -> Unit)? = null,
    placeholderStyle: TextStyle = TypographyStyles.heading3,
    textStyle: TextStyle = TypographyStyles.emphasis
) {
    // Handle and selection highlight both use SelectionColor, and providing it here limits the
    // change to this field's text selection.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = SelectionColor,
            backgroundColor = SelectionColor
        )
    ) {
        // singleLine together with maxLines = 1 keeps input on one line, so keyboardOptions
        // decides what the enter key does.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = modifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = label?.let {
                {
                    // The label always uses heading3 and is not affected by placeholderStyle.
                    AppText(
                        text = stringResource(it),
                        style = TypographyStyles.heading3
                    )
                }
            },
            leadingIcon = leadingIcon?.let {
                {
                    // The icon is decorative, with no content description. Color.Unspecified
                    // leaves the painter's own colors untinted.
                    Icon(
                        painter = painterResource(it),
                        modifier = Modifier.size(24.dp),
                        contentDescription = null,
                        // Error state overrides the custom tint
                        tint = if (isError) colorResource(id = 2131099830) else leadingIconTint ?: Color.Unspecified
                    )
                }
            },
            trailingIcon = if (isError) {
                {
                    // While isError is true this warning icon replaces any trailingIcon, so
                    // onTrailingIconClick cannot be reached. It uses the same color resource as
                    // the error tint of the leading icon.
                    Icon(
                        imageVector = Icons.Filled.Warning,
                        contentDescription = null,
                        tint = colorResource(id = 2131099830)
                    )
                }
            } else if (trailingIcon != null) {
                {
                    // The icon is clickable even when onTrailingIconClick is null, and a click
                    // then does nothing. Its interaction source and ripple are remembered so they
                    // survive recomposition, and the bounded ripple stays within the 24dp icon.
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = remember { ripple(bounded = true) },
                                enabled = enabled,
                                onClick = { onTrailingIconClick?.invoke() }
                            )
                            .semantics {
                                // Accessibility services announce the icon as a button, read with
                                // trailingIconDescription when it is given.
                                role = Role.Button
                            },
                        painter = painterResource(trailingIcon),
                        contentDescription = trailingIconDescription?.let { stringResource(it) },
                        tint = trailingIconTint ?: Color.Unspecified
                    )
                }
            } else {
                // Null rather than an empty lambda, so no trailing icon slot is laid out.
                null
            },
            colors = appTextFieldColors(),
            // The error text takes the place of the supporting text while in error
            supportingText = if (errorText != null && isError) {
                {
                    // Error text needs both isError and a non-null errorText. With isError true
                    // and errorText null, the supportingText branch is used instead.
                    AppText(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = stringResource(errorText),
                        style = TypographyStyles.caption,
                        color = ErrorTextColor
                    )
                }
            } else if (supportingText != null) {
                {
                    AppText(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = stringResource(supportingText),
                        style = TypographyStyles.caption,
                        color = SupportingTextColor
                    )
                }
            } else {
                // With neither text, no supporting line is shown.
                null
            },
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(8.dp),
            placeholder = placeholder?.let {
                {
                    // Only the placeholder follows placeholderStyle, which defaults to the same
                    // heading3 style as the label.
                    AppText(
                        text = stringResource(it),
                        style = placeholderStyle
                    )
                }
            }
        )
    }
}

/** Handles and selected-text background of the field. */
val SelectionColor = ThemeColors.primary.copy(alpha = 0.4f)

/** The error text under a field in error. */
val ErrorTextColor = ThemeColors.failureColor

/** The supporting text under a field. */
val SupportingTextColor = ThemeColors.textSecondary

/** Outline, label and cursor colours of the app's fields: primary when focused, the error red in error. */
@Composable
fun appTextFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedTextColor = ThemeColors.textPrimary,
    unfocusedTextColor = ThemeColors.textPrimary,
    disabledTextColor = ThemeColors.disabledText,
    errorTextColor = ThemeColors.textPrimary,
    focusedContainerColor = ThemeColors.surface,
    unfocusedContainerColor = ThemeColors.surface,
    disabledContainerColor = ThemeColors.disabledBackground,
    errorContainerColor = ThemeColors.surface,
    cursorColor = ThemeColors.primary,
    errorCursorColor = ErrorTextColor,
    focusedBorderColor = ThemeColors.primary,
    unfocusedBorderColor = ThemeColors.outline,
    disabledBorderColor = ThemeColors.divider,
    errorBorderColor = ErrorTextColor,
    focusedLabelColor = ThemeColors.primary,
    unfocusedLabelColor = ThemeColors.textSecondary,
    errorLabelColor = ErrorTextColor,
    focusedPlaceholderColor = ThemeColors.textHint,
    unfocusedPlaceholderColor = ThemeColors.textHint,
)

/** The same field under the name other screens give it. */
@Composable
fun ChronodriveTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    @StringRes labelRes: Int? = null,
    @StringRes placeholder: Int? = null,
    @DrawableRes leadingIcon: Int? = null,
    leadingIconTint: Color? = null,
    @DrawableRes trailingIcon: Int? = null,
    @StringRes trailingIconDescription: Int? = null,
    trailingIconTint: Color? = null,
    onTrailingClick: (() -> Unit)? = null,
    textStyle: TextStyle = TypographyStyles.emphasis,
    placeholderStyle: TextStyle = TypographyStyles.heading3,
) = AppTextField(
    modifier = modifier,
    value = value,
    onValueChanged = onValueChange,
    label = labelRes,
    placeholder = placeholder,
    leadingIcon = leadingIcon,
    leadingIconTint = leadingIconTint,
    trailingIcon = trailingIcon,
    trailingIconDescription = trailingIconDescription,
    trailingIconTint = trailingIconTint,
    onTrailingIconClick = onTrailingClick,
    placeholderStyle = placeholderStyle,
    textStyle = textStyle,
)
