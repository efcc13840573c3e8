/*
 * Builds a font variation settings string. The system font weight adjustment, read only on Android
 * S and later, is added to the 'wght' axis and clamped to 1..1000. When no 'wght' axis exists, one
 * based on 400 is appended.
 */
package unnamed

import android.content.Context
import android.os.Build

fun clampWeight(weight: Float) = weight.coerceIn(1f, 1000f)

/**
 * Gives 0 for a null context or below API level S, so the no-adjustment branch of
 * buildSettingsString is taken.
 */
fun getFontWeightAdjustment(context: Context?): Int =
    if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val configuration = context.resources.configuration
        // Int.MAX_VALUE marks an undefined adjustment
        if (configuration.fontWeightAdjustment == Int.MAX_VALUE) {
            0
        } else {
            configuration.fontWeightAdjustment
        }
    } else {
        0
    }

fun formatAxis(density: Density, axis: FontVariationSetting): CharSequence =
    "'${axis.tag}' ${axis.toVariationValue(density)}"

fun FontVariationSettings.buildSettingsString(
    density: Density,
    weightAdjustment: Int
): String =
    if (weightAdjustment == 0) {
        // Here joinToString uses its default ", " separator, while the adjusted branch joins with
        // "," and no space.
        axes.joinToString { formatAxis(density, it) }
    } else {
        var containsWeightAxis = false
        val settings =
            axes.map { axis ->
                val value =
                    if (axis.tag == "wght") {
                        // Records that a weight axis was seen, so the default one below is not
                        // added as well.
                        containsWeightAxis = true
                        clampWeight(axis.toVariationValue(density) + weightAdjustment)
                    } else {
                        axis.toVariationValue(density)
                    }
                "'${axis.tag}' $value"
            }
                .toMutableList()
        if (!containsWeightAxis) {
            // Example: adjustment 300 gives 700; adjustment 700 gives 1100, clamped to 1000.
            val value = clampWeight(weightAdjustment + 400f)
            settings.add("'wght' $value")
        }
        settings.joinToString(",")
    }

fun FontVariationSettings.buildSettings(
    context: Context
): String =
    buildSettingsString(context.density, getFontWeightAdjustment(context))
