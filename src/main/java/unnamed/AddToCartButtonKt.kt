/*
 * Renders a circular quantity control for adding a product to a cart. It has a bottom button that
 * stays visible and an animated panel above it that shows the current quantity and a remove
 * button. AddToCartButton works out firstPush and open from the caller's quantity, limit and
 * flags, picks the panel's enter and exit transitions, and passes the callbacks down. It holds no
 * state of its own, so every change comes back as new parameter values. ProductQuantityButton
 * serves both buttons: on the first push it shows a text label, and otherwise an icon whose
 * accessibility click speaks a description before running the callback.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.Locale

@Composable
fun AddToCartButton(
    modifier: Modifier = Modifier,
    quantity: Int,
    maxQuantity: Int,
    enabledDec: Boolean,
    enabledInc: Boolean,
    onAddQuantityRequested: () -> Unit,
    onRemoveQuantityRequested: () -> Unit
) {
    // firstPush is true only when quantity equals maxQuantity, for example 3 of 3; at 2 of 3 it is
    // false and the bottom button shows its icon.
    val firstPush = quantity == maxQuantity
    // The panel opens only when decrement is not enabled and at least one item is present;
    // quantity 2 with enabledDec false opens it, while quantity 0 keeps it closed whatever the
    // flag.
    val open = enabledDec.not() && quantity > 0

    // Both transitions depend only on enabledInc, so changing that flag changes how the next show
    // or hide of the panel animates.
    val enterTransition = getEnterTransition(enabledInc)
    val exitTransition = getExitTransition(enabledInc)

    // Shadow and circle background use the same quantity and enabledDec checks as open, and the
    // traversal group keeps the children's indexes 1 to 3 ordered together for screen readers.
    Box(
        modifier = modifier
            .addIf(quantity > 0 && !enabledDec) { shadow(elevation = 8.dp, shape = CircleShape) }
            .addIf(quantity > 0) { background(ThemeColors.primary, CircleShape) }
            .padding(4.dp)
            .semantics(mergeDescendants = false) { isTraversalGroup = true },
        contentAlignment = Alignment.BottomCenter
    ) {
        // The panel is declared before the button, so the button draws over it wherever the two
        // overlap.
        AnimatedVisibility(enter = enterTransition, exit = exitTransition, visible = open) {
            ProductQuantityOpenContent(
                quantity = quantity,
                onRemoveQuantityRequested = { onRemoveQuantityRequested() },
            )
        }

        // When firstPush is true the add callback is skipped, so a tap at quantity equal to
        // maxQuantity requests no further item.
        ProductQuantityButton(
            modifier = Modifier.semantics { traversalIndex = 1f },
            firstPush = firstPush,
            icon = 2131231215,
            enabled = enabledDec || firstPush,
            contentDescription = 2132017186,
            quantityDescription = 2132017189,
            onQuantityChangeRequested = { if (!firstPush) onAddQuantityRequested() }
        )
    }
}

@Composable
fun getEnterTransition(enabledInc: Boolean): EnterTransition =
    if (enabledInc) {
        // A damping ratio of 0.5 lets the scale overshoot and settle, giving a bouncy pop-in, and
        // stiffness 1500 keeps it quick.
        scaleIn(animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f))
    } else {
        // snap() makes the panel appear at once, with no animation, when incrementing is off.
        fadeIn(animationSpec = snap())
    }

@Composable
fun getExitTransition(enabledInc: Boolean): ExitTransition =
    if (enabledInc) {
        // Fades the panel out over 250 ms.
        fadeOut(animationSpec = tween(durationMillis = 250))
    } else {
        fadeOut(animationSpec = snap())
    }

@Composable
fun ProductQuantityOpenContent(
    modifier: Modifier = Modifier,
    quantity: Int,
    onRemoveQuantityRequested: () -> Unit
) {
    // The 40 dp bottom padding equals the button size, so in the bottom-aligned Box the column
    // sits just above the button.
    Column(modifier = modifier.padding(bottom = 40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        ProductQuantityButton(
            modifier = Modifier.semantics { traversalIndex = 2f },
            firstPush = false,
            icon = 2131231411,
            enabled = false,
            contentDescription = 2132017256,
            quantityDescription = 2132017192,
            onQuantityChangeRequested = onRemoveQuantityRequested
        )

        Spacer(modifier = Modifier.height(3.dp))

        // The spoken description comes from a format resource with quantity as its argument, so
        // screen readers hear that text instead of the bare number.
        val quantityDescription = stringResource(2132017251, quantity)

        // focusable lets accessibility focus land on the number, at index 3, after the remove
        // button at index 2.
        val quantityModifier = Modifier
            .semantics {
                traversalIndex = 3f
                contentDescription = quantityDescription
            }
            .focusable()

        Box(
            modifier = quantityModifier
        ) {
            AppText(
                quantity.toString(),
                LabelTextStyle,
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(3.dp))
    }
}

@Composable
fun ProductQuantityButton(
    modifier: Modifier = Modifier,
    firstPush: Boolean,
    @DrawableRes icon: Int,
    enabled: Boolean,
    @StringRes contentDescription: Int? = null,
    @StringRes quantityDescription: Int? = null,
    onQuantityChangeRequested: () -> Unit,
) {
    // The whole 40 dp circle is the touch target, while a separate accessibility click action is
    // set on the icon below.
    val quantityButton = modifier
        .size(40.dp)
        .noRippleClickable { if (!enabled) onQuantityChangeRequested() }
        .background(if (enabled) ThemeColors.disabledBackground else ThemeColors.primary, CircleShape)
        .semantics { role = Role.Button }

    Box(
        modifier = quantityButton,
        contentAlignment = Alignment.Center
    ) {
        // On the first push only the label is drawn, so this branch sets no icon semantics and
        // uses no announcement.
        if (firstPush) {
            AppLabelText(
                Modifier.padding(top = 2.dp),
                stringResource(2132018693).uppercase(Locale.ROOT),
                LabelTextStyle,
                LabelColor,
                TextAlign.Center
            )
        } else {
            val view = LocalView.current
            // announcement is null when no quantityDescription id was passed.
            val announcement = quantityDescription?.let { stringResource(it) }

            // Screen readers announce the text before the action runs
            val iconModifier = Modifier
                .size(24.dp)
                .semantics {
                    // Returning true reports the accessibility action as handled.
                    onClick {
                        view.announceForAccessibility(announcement)
                        onQuantityChangeRequested()
                        true
                    }
                }

            // The tint color is chosen by the enabled flag.
            Image(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = contentDescription?.let { stringResource(it) },
                modifier = iconModifier,
                colorFilter = ColorFilter.tint(if (enabled) ThemeColors.disabledContent else ThemeColors.white)
            )
        }
    }
}
