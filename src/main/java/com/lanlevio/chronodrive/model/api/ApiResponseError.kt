/*
 * Wraps a throwable with a code defaulting to 0, error text and an optional display message.
 */
package com.lanlevio.chronodrive.model.api

data class ApiResponseError(
    var exception: Throwable,
    var code: Int? = 0,
    var error: String?,
    val userFriendlyMessage: String? = null,
)
