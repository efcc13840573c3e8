/*
 * Names the tracked screen, with an optional search keyword and category id.
 */
package com.lanlevio.chronodrive.model.tracking.kamino

data class KaminoTrackingContext(
    val screenName: String,
    val keyword: String? = null,
    val categoryId: String? = null
)
