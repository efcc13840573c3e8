/*
 * Saved hunting game state; hunted ids form a set, so duplicates collapse.
 */
package com.lanlevio.chronodrive.model.hunting_game

data class HuntingGameState(
    val savedGameDate: String,
    val huntedCategoryIds: Set<String> = emptySet(),
    val consentDate: String? = null,
    val lastValidationDate: String? = null,
)
