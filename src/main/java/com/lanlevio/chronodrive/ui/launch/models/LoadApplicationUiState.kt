/*
 * Models the states of application loading: progress, error, required update, finish and which
 * screen to open next. Being sealed, a when over it can be exhaustive without an else branch.
 */
package com.lanlevio.chronodrive.ui.launch.models

sealed class LoadApplicationUiState {
    data object Init : LoadApplicationUiState()
    /**
     * The flag defaults to false, so a bare Loading() reports the launch animation as unseen.
     */
    data class Loading(val isLaunchAnimationAlreadySeen: Boolean = false) : LoadApplicationUiState()
    data object Error : LoadApplicationUiState()
    data object Finish : LoadApplicationUiState()
    data object ApplicationUpdateRequired : LoadApplicationUiState()

    data object ShouldLoadStoreLocator : LoadApplicationUiState()
    data class ShouldLoadOnboarding(val isLaunchAnimationAlreadySeen: Boolean) : LoadApplicationUiState()
    data class ShouldLoadDispatch(val isLaunchAnimationAlreadySeen: Boolean) : LoadApplicationUiState()
    data class ShouldLoadMain(val isLaunchAnimationAlreadySeen: Boolean) : LoadApplicationUiState()

    data object ShouldDisconnectUser : LoadApplicationUiState()
}
