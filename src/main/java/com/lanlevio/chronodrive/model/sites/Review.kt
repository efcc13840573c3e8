/*
 * Holds a rating summary; all three fields are nullable without defaults, so each must be given.
 */
package com.lanlevio.chronodrive.model.sites

data class Review(
    val source: String?,
    val rating: Double?,
    val totalRatings: Int?
)
