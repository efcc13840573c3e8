package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

// The names screens give a clickable element: the element calls onClick when tapped, with the
// ripple (or without it, for clickableWithoutRipple).

fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.clickableArea(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.clickableCard(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.clickableAction(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.appClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.composableClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)
