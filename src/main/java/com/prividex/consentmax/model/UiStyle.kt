/*
 * Maps a style JSON object onto colors, select mode, container border radius, button style and a
 * require-choice flag.
 */
package com.prividex.consentmax.model

import androidx.compose.ui.graphics.Color
import org.json.JSONObject
import unnamed.parseColor
import unnamed.parsePixelValue

class UiStyle(
    val primaryColor: Color,
    val secondaryColor: Color,
    val accentColor: Color,
    val brandsTickerColor: Color,
    val selectMode: SelectMode,
    val containerBorderRadius: Int?,
    val fontColor: Color,
    val buttons: ButtonUiStyle,
    val requireUserChoice: Boolean
) {

    companion object {
        fun fromJson(json: JSONObject): UiStyle {
            // Absent flat keys are read as empty strings or false, so an absent select mode falls
            // back to CHECKBOX; a missing "container" or "buttons" object throws, and a missing or
            // non-string border_radius reaches parsePixelValue as an empty string.
            return UiStyle(
                primaryColor = json.optString("primary_color").parseColor(),
                secondaryColor = json.optString("secondary_color").parseColor(),
                accentColor = json.optString("accent_color").parseColor(),
                brandsTickerColor = json.optString("brands_ticker_color").parseColor(),
                fontColor = json.optString("font_color").parseColor(),
                selectMode = SelectMode.fromValue(json.optString("select_mode")),
                containerBorderRadius = ((json["container"] as JSONObject).opt("border_radius") as? String ?: "").parsePixelValue(),
                buttons = ButtonUiStyle.fromJson(json["buttons"] as JSONObject),
                requireUserChoice = json.optBoolean("require_user_choice")
            )
        }
    }
}
