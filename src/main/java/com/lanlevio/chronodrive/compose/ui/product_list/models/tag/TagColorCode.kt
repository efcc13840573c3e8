/*
 * Each constant pairs a background color with a label color from the imported palette. A tag style
 * therefore gets both colors through one value, and callers read them through the backgroundColor
 * and labelColor properties.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.tag

import androidx.compose.ui.graphics.Color
import unnamed.blueBackground
import unnamed.blueLabel
import unnamed.brownBackground
import unnamed.brownLabel
import unnamed.redBackground
import unnamed.redLabel
import unnamed.lemonGreenBackground
import unnamed.lemonGreenLabel
import unnamed.bordeauxBackground
import unnamed.bordeauxLabel
import unnamed.emeraldGreenBackground
import unnamed.emeraldGreenLabel
import unnamed.silverBackground
import unnamed.silverLabel
import unnamed.goldBackground
import unnamed.goldLabel
import unnamed.frozenBackground
import unnamed.frozenLabel

enum class TagColorCode(val backgroundColor: Color, val labelColor: Color) {
    BLUE(blueBackground, blueLabel),
    BROWN(brownBackground, brownLabel),
    RED(redBackground, redLabel),
    LEMON_GREEN(lemonGreenBackground, lemonGreenLabel),
    BORDEAUX(bordeauxBackground, bordeauxLabel),
    EMERALD_GREEN(emeraldGreenBackground, emeraldGreenLabel),
    SILVER(silverBackground, silverLabel),
    GOLD(goldBackground, goldLabel),
    FROZEN(frozenBackground, frozenLabel),
    /**
     * This constant reuses the bordeaux palette values, so it renders exactly like BORDEAUX. Any
     * change to those shared values changes both constants.
     */
    ALCOHOL_FREE(
        backgroundColor = bordeauxBackground,
        labelColor = bordeauxLabel
    )
}
