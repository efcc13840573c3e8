/*
 * Maps a CMS nuance string to Android colour and drawable resources and to Compose colours. Only a
 * value exactly equal to LIGHT counts as light; DARK, null and any other string all take the other
 * branch. The companion functions take the string as an argument and use no instance state.
 */
package com.lanlevio.chronodrive.model.api.cms.common

import androidx.compose.ui.graphics.Color
import com.lanlevio.chronodrive.R
import unnamed.ThemeColors

data class CmsNuance(val select: String?) {
    companion object {
        const val LIGHT = "WHITE"
        const val DARK = "BLACK"

        /**
         * A light nuance yields c33322E, and every other value, null included, yields
         * color_FFFFFF; colorCompose keeps the same split using theme colours.
         */
        fun color(value: String?): Int {
            return if (value == LIGHT) R.color.c33322E else R.color.color_FFFFFF
        }

        fun colorCompose(value: String?): Color {
            return if (value == LIGHT) ThemeColors.darkGrey else ThemeColors.white
        }

        fun buttonText(value: String?): Int {
            return buttonTextColor(value == LIGHT)
        }

        /**
         * This reverses buttonText: a light nuance gets color_FFFFFF, and DARK or null gets
         * c33322E.
         */
        fun buttonTextReversed(value: String?): Int {
            return buttonTextColor(value != LIGHT)
        }

        /**
         * This is the inverse of color: light gives color_FFFFFF, and anything else gives c33322E.
         */
        fun buttonBackgroundColor(value: String?): Int {
            return if (value == LIGHT) R.color.color_FFFFFF else R.color.c33322E
        }

        /**
         * Tablets get the bg_ripple_circle drawables and other devices get the highlighted-load
         * button drawables. Each uses its secondary form for a light nuance and its primary form
         * otherwise.
         */
        fun buttonBackground(isTablet: Boolean, value: String?): Int {
            return if (value == LIGHT) {
                if (isTablet) R.drawable.bg_ripple_circle_secondary else R.drawable.bg_button_secondary_highlighted_load
            } else {
                if (isTablet) R.drawable.bg_ripple_circle else R.drawable.bg_button_primary_highlighted_load
            }
        }

        fun buttonStroke(value: String?): Int {
            return buttonStrokeColor(value == LIGHT)
        }

        fun buttonStrokeReversed(value: String?): Int {
            return buttonStrokeColor(value != LIGHT)
        }

        private fun buttonTextColor(condition: Boolean): Int {
            return if (condition) R.color.c33322E else R.color.color_FFFFFF
        }

        // Drawable resource ids for the button outline
        private fun buttonStrokeColor(condition: Boolean): Int {
            return if (condition) 2131230951 else R.drawable.bg_ripple_circle_secondary
        }
    }
}
