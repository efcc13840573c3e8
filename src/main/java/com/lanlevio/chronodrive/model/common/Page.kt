/*
 * Paging metadata: page size and number, element and page totals, and flags for neighbouring pages
 * and emptiness.
 */
package com.lanlevio.chronodrive.model.common

data class Page(
    val size: Long,
    val totalElements: Long,
    val totalPages: Long,
    val number: Long,
    val hasNext: Boolean,
    val hasPrevious: Boolean,
    val isEmpty: Boolean
)
