/*
 * Carries a tag's identifier, start and end times as Longs, a tablet visibility flag, a label
 * position and three brush colors.
 */
package com.lanlevio.chronodrive.model.new_feature_tag

import unnamed.BrushColor
import unnamed.NewLabelPosition

data class NewFeatureTag(
    val identifier: String,
    val startDate: Long,
    val endDate: Long,
    val showOnTablet: Boolean,
    val newLabelPosition : NewLabelPosition,
    val textColor: BrushColor,
    val textContainerColor: BrushColor,
    val circleColor: BrushColor
)
