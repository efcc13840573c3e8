/*
 * Groups a section's references into one list, which may itself be null rather than empty.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.content

data class CmsHomepageSection(
    val references: List<CmsHomepageSectionReference>?
)
