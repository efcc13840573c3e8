/*
 * Holds the nullable list of categories carried under the content field.
 */
package com.lanlevio.chronodrive.model.category

import androidx.annotation.Keep

@Keep
data class CategoriesData (
    val content : List<Category>?,
)
