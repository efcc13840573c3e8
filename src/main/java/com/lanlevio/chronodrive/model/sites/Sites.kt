/*
 * Pairs one page of site contents with its Page paging data.
 */
package com.lanlevio.chronodrive.model.sites

import com.lanlevio.chronodrive.model.common.Page

data class Sites(
    val content: List<SiteContent>,
    val page: Page
)
