/*
 * Supplies a sheet's colours and dimensions; implementers must give three colours and a corner
 * radius, while the other values have defaults.
 */
package unnamed

import androidx.compose.ui.unit.dp

interface SheetStyle {
    fun backgroundColor(): Long

    fun contentColor(): Long

    fun accentColor(): Long

    fun topPadding(): Float = 0.0F

    fun borderWidth(): Float = 2.0F

    fun minTouchTarget(): Long = SizeUtils.packSize(48.dp, 48.dp)

    fun maxHeight(): Float = Float.MAX_VALUE

    fun cornerRadius(): Float

    fun contentPadding(): Float = 16.0F
}
