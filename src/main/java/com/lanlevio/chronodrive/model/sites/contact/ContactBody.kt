/*
 * Holds a subject, a message, a ContactUserBody and a MailContent as one value.
 */
package com.lanlevio.chronodrive.model.sites.contact

data class ContactBody(
    val subject: String,
    val message: String,
    val user: ContactUserBody,
    val mailContent: MailContent
)
