/*
 * Wraps a nullable order list; content() returns an empty list instead of null.
 */
package com.lanlevio.chronodrive.model.user.order

data class CustomerOrder(
    val content: List<OrderContent>?
) {
    fun content(): List<OrderContent> = content ?: emptyList()
}
