/*
 * Keeps density and fontScale as plain values, while every Dp and Sp conversion goes through the
 * converter. Equality and hashing cover density, fontScale and the converter, so two instances
 * built from the same inputs compare and hash as equal.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.sp

/**
 * A [Density] that converts between Dp and Sp through the given [converter].
 */
internal class DensityWithConverter(
    density: Float,
    fontScale: Float,
    private val converter: FontScaleConverter
) : Density {
    override val density: Float = density
    override val fontScale: Float = fontScale

    override fun Dp.toSp(): TextUnit = converter.convertDpToSp(value).sp

    override fun TextUnit.toDp(): Dp {
        // Em or Unspecified text units throw IllegalStateException here.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return Dp(converter.convertSpToDp(value))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // compareTo is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // matches Float.hashCode used below, keeping equals and hashCode consistent.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    override fun hashCode(): Int {
        // The usual 31-multiplier combination runs over the same three fields that equals
        // compares.
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
    }
}
