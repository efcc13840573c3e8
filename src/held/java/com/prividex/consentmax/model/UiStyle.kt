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
            return UiStyle(
                primaryColor = parseColor(json.optString("primary_color")),
                secondaryColor = parseColor(json.optString("secondary_color")),
                accentColor = parseColor(json.optString("accent_color")),
                brandsTickerColor = parseColor(json.optString("brands_ticker_color")),
                fontColor = parseColor(json.optString("font_color")),
                selectMode = SelectMode.fromValue(json.optString("select_mode")),
                containerBorderRadius = parsePixelValue((json["container"] as JSONObject)["border_radius"] as String? ?: ""),
                buttons = ButtonUiStyle.fromJson(json["buttons"] as JSONObject),
                requireUserChoice = json.optBoolean("require_user_choice")
            )
        }
    }
}
