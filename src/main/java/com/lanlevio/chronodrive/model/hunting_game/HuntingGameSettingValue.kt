/*
 * Hunting game setting value; the date and the category ids may each be null.
 */
package com.lanlevio.chronodrive.model.hunting_game

data class HuntingGameSettingValue(
    val date: String? = null,
    val categoryIds: List<String>? = null
)
