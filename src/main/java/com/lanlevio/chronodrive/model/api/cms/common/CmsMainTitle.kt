/*
 * Flattens a CMS title's children into lines. Blank texts are dropped and the rest are trimmed by
 * QueryTrimmer and joined by newlines. The result is null when children is null.
 */
package com.lanlevio.chronodrive.model.api.cms.common

import unnamed.QueryTrimmer

data class CmsMainTitle(
    val children: List<CmsChildren>?
) {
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
