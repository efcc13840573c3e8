/*
 * Nullable animation data for a category, whose type, category and categoryId drive promotion
 * detection.
 */
package com.lanlevio.chronodrive.model.category

import androidx.annotation.Keep

@Keep
data class CategoryAnimation(
    val id : String?,
    val category : String?,
    val type : String?,
    val subType : String?,
    val label : String?,
    val categoryId : String?,
    val validUntil: String?
)
