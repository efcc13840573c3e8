/*
 * Declares an empty class with no properties, methods or state.
 */
package com.lanlevio.chronodrive.model.notification

class NotificationParameter
