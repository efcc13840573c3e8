/*
 * Pairs a sticky message type string with its content.
 */
package com.lanlevio.chronodrive.model

data class StickyMessage(
    var type: String,
    var content: StickyMessageContent
)
