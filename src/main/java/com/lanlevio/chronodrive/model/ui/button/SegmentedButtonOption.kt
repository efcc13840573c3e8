/*
 * Describes one segmented button option: label, optional icon, click callback.
 */
package com.lanlevio.chronodrive.model.ui.button

data class SegmentedButtonOption(
    val labelResId: Int,
    val iconResId: Int? = null,
    val onClickAction: () -> Unit
)
