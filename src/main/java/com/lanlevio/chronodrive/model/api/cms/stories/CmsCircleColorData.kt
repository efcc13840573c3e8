/*
 * Holds one optional hex color string for one end of the circle.
 */
package com.lanlevio.chronodrive.model.api.cms.stories

data class CmsCircleColorData(
    val hex: String?
)
