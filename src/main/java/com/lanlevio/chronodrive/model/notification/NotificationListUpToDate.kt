/*
 * Carries a single content string and is compared by value.
 */
package com.lanlevio.chronodrive.model.notification

data class NotificationListUpToDate(
    val content: String
)
