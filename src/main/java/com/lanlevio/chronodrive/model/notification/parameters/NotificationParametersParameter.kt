/*
 * Immutable value for one notification parameter: two texts, a type, badge content and visibility,
 * and switch state. Equality compares all six fields.
 */
package com.lanlevio.chronodrive.model.notification.parameters

import unnamed.NotificationType

data class NotificationParametersParameter(
    val title: String,
    val content: String,
    val type: NotificationType,
    val badgeContent: String,
    val isBadgeVisible: Boolean,
    val switchState: Boolean
)
