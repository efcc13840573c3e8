/*
 * Groups related accessibility options under one section title, given as a string resource.
 */
package com.lanlevio.chronodrive.compose.ui.accessibility_options.models

import androidx.annotation.StringRes

data class AccessibilityOptionsModel(
    @StringRes val title: Int,
    val optionsGroup: List<AccessibilityOptionModel>
)
