/*
 * Pairs a category id and title with a mutable count.
 */
package com.lanlevio.chronodrive.model.ui

import com.lanlevio.chronodrive.R

data class CategorySeparator(
    val categoryId: String,
    val title: String,
    var count: Int,
    val colorRes: Int = R.color.dark_snow
) {
    /**
     * Mutating count changes equals and hashCode.
     */
    fun addCount() {
        count++
    }
}
