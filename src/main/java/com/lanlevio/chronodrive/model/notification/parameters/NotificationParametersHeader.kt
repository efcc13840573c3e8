/*
 * Immutable holder of one title string for a notification parameters header.
 */
package com.lanlevio.chronodrive.model.notification.parameters

class NotificationParametersHeader(val title: String)
