/*
 * Wraps a single message string in its own data class.
 */
package com.lanlevio.chronodrive.model.sites.contact

data class MailContent(
    val message: String
)
