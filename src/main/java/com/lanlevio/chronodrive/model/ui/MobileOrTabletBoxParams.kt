/*
 * Groups the vertical, horizontal and content paddings in Dp with a background colour for one box.
 */
package com.lanlevio.chronodrive.model.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class MobileOrTabletBoxParams(
    val verticalPadding: Dp,
    val horizontalPadding: Dp,
    val contentPadding: Dp,
    val background: Color,
)
