/*
 * Flattens CMS header or footer children into plain text through CmsChildren.text().
 */
package com.lanlevio.chronodrive.model.api.cms.common

import unnamed.QueryTrimmer

data class CmsHeaderFooter(
    val children: List<CmsChildren>?
) {
    /**
     * Concatenates the grandchild texts under the child at index, with no separator. It is null
     * when that child or its list is missing.
     */
    fun subText(index: Int) = children?.getOrNull(index)?.children?.joinToString(separator = "") { it.text() }

    fun text() = children?.let { allChildren ->
        buildString {
            allChildren.forEach { child ->
                child.text().takeIf { t -> t.isNotBlank() }?.let { t ->
                    if (isNotEmpty()) append("\n")
                    append(QueryTrimmer.trim(t))
                }
            }
        }
    }
}
