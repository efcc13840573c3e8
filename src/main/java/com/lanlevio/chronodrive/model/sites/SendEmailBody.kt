/*
 * Carries an email address, with type set to SITE_OPENING unless given.
 */
package com.lanlevio.chronodrive.model.sites

data class SendEmailBody(
    val mail: String,
    val type: String = "SITE_OPENING"
)
