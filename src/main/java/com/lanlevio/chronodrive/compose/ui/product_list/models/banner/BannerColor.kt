/*
 * Pairs each banner color variant with the background and label colors used to draw it.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.banner

import androidx.compose.ui.graphics.Color
import unnamed.orangeBackgroundColor
import unnamed.orangeLabelColor
import unnamed.redBackgroundColor
import unnamed.redLabelColor

enum class BannerColor(val backgroundColor: Color, val labelColor: Color) {
    /**
     * These color functions run once, when the enum class initialises.
     */
    RED(redBackgroundColor(), redLabelColor()),
    ORANGE(orangeBackgroundColor(), orangeLabelColor())
}
