/*
 * Holds a list of notification filters and a mutable enabled flag that defaults to false.
 */
package com.lanlevio.chronodrive.model.notification

import unnamed.NotificationFilter

data class NotificationFilters(
    val filterList: List<NotificationFilter>,
    var isEnable: Boolean = false
)
