package com.lanlevio.chronodrive.model.hunting_game

/**
 * UI state of the hunting game.
 *
 * @param huntedGhostCount Number of ghosts hunted.
 * @param isGameCompleted True if the game is completed.
 * @param hasConsent True if the user has granted consent for the game.
 * @param huntedCategoryIds Set of the category IDs that have been hunted.
 */
data class HuntingGameStateUiModel(
    val huntedGhostCount: Int = 0,
    val isGameCompleted: Boolean = false,
    val hasConsent: Boolean = false,
    val huntedCategoryIds: Set<String> = emptySet()
)
