/*
 * Shows one in-app message at a time as a Material 3 dialog, driven by two top-level state flows.
 * Callers pass a message to openDialog, which sets a visibility flag and the message. SMDialog
 * collects both flows and draws the dialog only while the flag is true and a message is present. A
 * button click hands the button and message to ButtonFactory, and then hideDialog clears both
 * flows; dismissing the dialog clears them too. The state is shared at top level, so every
 * SMDialog in the composition shows the same message.
 */
package com.melvarel.sdk

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * These two flows are written only by openDialog and hideDialog, and all SMDialog calls read the
 * same pair.
 */
private val _showDialog = MutableStateFlow(false)
private val _message = MutableStateFlow<InternalInAppMessage?>(null)
/**
 * SMDialog collects these read-only views, so composables cannot change the state directly.
 */
private val showDialog = _showDialog.asStateFlow()
private val message = _message.asStateFlow()
private val DialogDefaultTonalElevation = 6.dp
/**
 * These bounds are appended after the caller's modifier on the outer Box, so the dialog stays
 * between 280 and 560 dp wide.
 */
private val DialogMinWidth = 280.dp
private val DialogMaxWidth = 560.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SMDialog(
    modifier: Modifier = Modifier,
    shape: androidx.compose.ui.graphics.Shape = ShapeDefaults.ExtraLarge,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    titleColor: Color = MaterialTheme.colorScheme.onSurface,
    textColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    buttonContentColor: Color = MaterialTheme.colorScheme.primary,
    buttonContainerColor: Color = MaterialTheme.colorScheme.surface,
    buttonShape: androidx.compose.ui.graphics.Shape = ShapeDefaults.Small,
    tonalElevation: Dp = DialogDefaultTonalElevation,
    properties: DialogProperties = DialogProperties(),
) {
    // Each write in openDialog or hideDialog triggers a recomposition through these collected
    // states.
    val isShown by showDialog.collectAsState()
    val currentMessage by message.collectAsState()
    val context = LocalContext.current

    // Both checks are needed because the flows are set one after another, so a recomposition can
    // see the flag set while the message is still null.
    if (isShown && currentMessage != null) {
        // Any dismissal the window allows under the given properties goes through hideDialog,
        // which empties both flows.
        Dialog(onDismissRequest = { hideDialog() }, properties = properties) {
            Box(
                modifier = modifier.widthIn(min = DialogMinWidth, max = DialogMaxWidth)
            ) {
                Surface(
                    shape = shape,
                    color = containerColor,
                    tonalElevation = tonalElevation,
                ) {
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            modifier = Modifier.padding(bottom = 16.dp),
                            text = currentMessage!!.title!!,
                            color = titleColor,
                            style = MaterialTheme.typography.headlineSmall
                        )

                        Text(
                            modifier = Modifier.padding(bottom = 24.dp),
                            text = currentMessage!!.body!!,
                            color = textColor,
                            style = MaterialTheme.typography.bodyMedium
                        )

                        // Messages without buttons get a single default "OK" button
                        val msgButtons = currentMessage!!.buttons
                        // For example, null or an empty array yields exactly one button labelled
                        // OK, with action SMLinkAction.simple and id "#". Its click still goes
                        // through ButtonFactory like any supplied button.
                        val buttons: Array<SMNotificationButton> = if (msgButtons == null || msgButtons.isEmpty()) {
                            arrayOf(SMNotificationButton().apply {
                                action = SMLinkAction.simple
                                id = "#"
                                label = "OK"
                            })
                        } else {
                            msgButtons
                        }

                        Box(
                            modifier = Modifier.align(Alignment.End)
                        ) {
                            // The buttons stay right-aligned and wrap onto another row when they
                            // do not fit in the 560 dp maximum minus the 24 dp padding on each
                            // side.
                            FlowRow(
                                horizontalArrangement = Arrangement.End
                            ) {
                                for (button in buttons) {
                                    // The button's action runs before hideDialog, so ButtonFactory
                                    // still gets the message as captured in this composition.
                                    TextButton(
                                        onClick = {
                                            ButtonFactory().onButtonClick(context, button, currentMessage!!)
                                            hideDialog()
                                        },
                                        modifier = Modifier.padding(8.dp),
                                        shape = buttonShape,
                                        colors = ButtonDefaults.textButtonColors(
                                            containerColor = buttonContainerColor,
                                            contentColor = buttonContentColor
                                        ),
                                    ) {
                                        Text(button.label)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is called after every button click and on dismissal, and it leaves the dialog hidden until
 * the next openDialog.
 */
fun hideDialog() {
    _showDialog.value = false
    _message.value = null
}

/**
 * Calling this while a dialog is shown replaces its message in place. The flag is set before the
 * message, which is why SMDialog checks for null.
 */
fun openDialog(message: InternalInAppMessage) {
    _showDialog.value = true
    _message.value = message
}
