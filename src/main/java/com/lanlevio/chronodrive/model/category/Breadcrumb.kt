/*
 * Immutable breadcrumb entry holding a nullable id, label and nesting level.
 */
package com.lanlevio.chronodrive.model.category

import androidx.annotation.Keep

@Keep
data class Breadcrumb (
    val id : String?,
    val label : String?,
    val level : Long?
)
