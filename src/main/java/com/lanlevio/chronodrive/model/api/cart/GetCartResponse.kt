/*
 * Reads only the first content entry, defaulting to an empty CartContent.
 */
package com.lanlevio.chronodrive.model.api.cart

data class GetCartResponse(
    val content: List<CartContent>?
) {
    fun content() = content?.getOrNull(0) ?: CartContent()

    fun products() = content?.getOrNull(0)?.items.orEmpty()
}
