/*
 * Builds the fixed list of accessibility option groups: one group for toast disappearance and one
 * for animations, each holding a single switch bound to its own setting key.
 */
package com.lanlevio.chronodrive.compose.ui.accessibility_options.models

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum

object AccessibilityOptionsFactory {
    /**
     * Each call builds a new list, and every option keeps isEnabled at false, so these values are
     * defaults rather than the stored settings.
     */
    fun getAccessibilityOptions() = listOf(
        AccessibilityOptionsModel(
            title = R.string.a11y_toast_title,
            optionsGroup = listOf(with(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED) {
                // The with block makes the enum entry the receiver, so settingKey = this ties the
                // option to that same setting.
                AccessibilityOptionModel(
                    settingKey = this,
                    label = 2132017260,
                    type = AccessibilityOptionType.SWITCH
                )
            })
        ), AccessibilityOptionsModel(
            title = R.string.a11y_animations_title,
            optionsGroup = listOf(with(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_ANIMATIONS_DISABLED) {
                AccessibilityOptionModel(
                    settingKey = this,
                    label = 2132017257,
                    type = AccessibilityOptionType.SWITCH
                )
            })
        )
    )
}
