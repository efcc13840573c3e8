/*
 * Holds an error body's title, numeric status and detail text, each nullable.
 */
package com.lanlevio.chronodrive.model.api

data class ApiError(
    val title: String?,
    val status: Int?,
    val detail: String?
)
