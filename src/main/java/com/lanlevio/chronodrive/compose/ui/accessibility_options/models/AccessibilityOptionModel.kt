/*
 * Describes one accessibility toggle: the stored setting it maps to, its string resource label,
 * its on/off value and its control type.
 */
package com.lanlevio.chronodrive.compose.ui.accessibility_options.models

import androidx.annotation.StringRes
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum

data class AccessibilityOptionModel(
    val settingKey: SettingsTypeEnum,
    @StringRes val label: Int,
    val isEnabled: Boolean = false,
    val type: AccessibilityOptionType,
)
