/*
 * Models three screen states: onboarding, the game, and an end state whose match count defaults to
 * zero and game-over flag to false.
 */
package com.lanlevio.chronodrive.compose.ui.tindernews.models

sealed class TinderNewsUiState {
    data object Onboarding : TinderNewsUiState()
    data object Game : TinderNewsUiState()
    data class End(val numberOfMatches: Int = 0, val isGameOver: Boolean = false) : TinderNewsUiState()
}
