/*
 * Pairs a group size with a list of item strings.
 */
package com.lanlevio.chronodrive.model.homepage

data class LittleThemeImageGroup(
    val groupSize: Int,
    val items: List<String>
)
