package com.lanlevio.chronodrive.model.category

/**
 * Every field is nullable, so a missing value means unknown rather than zero or false.
 */
data class Page(
    val size: Int?,
    val totalElements: Int?,
    val totalPages: Int?,
    val number: Int?,
    val hasNext: Boolean?,
    val hasPrevious: Boolean?,
    val isEmpty: Boolean?
) {

    /**
     * Only an explicit hasNext == false marks the last page; a null hasNext does not.
     */
    fun isLastPage(): Boolean {
        return hasNext == false
    }
}
