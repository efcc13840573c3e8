/*
 * Holds the optional start and end colors of a story circle.
 */
package com.lanlevio.chronodrive.model.api.cms.stories

data class CmsCircleColor(
    val end: CmsCircleColorData?,
    val start: CmsCircleColorData?
)
