/*
 * Pairs a category id with an untyped list of products for one shelf.
 */
package com.lanlevio.chronodrive.model.homepage

data class AntiRoutineShelf (
    val categoryId: String,
    val productList : List<Any>
)
