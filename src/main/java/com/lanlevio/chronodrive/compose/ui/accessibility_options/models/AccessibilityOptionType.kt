/*
 * Lists the kinds of control an accessibility option can use; SWITCH is the only one.
 */
package com.lanlevio.chronodrive.compose.ui.accessibility_options.models

enum class AccessibilityOptionType {
    SWITCH
}
