/*
 * Composable screen that connects a DispatchViewModel to DispatchContent. It builds the view model
 * from the current factory with a saved state handle, collects its combined state with lifecycle
 * awareness and registers it as a lifecycle observer while composed. Each user action only sets a
 * navigation flag to true. An effect keyed on that flag resets it to false and then calls the
 * matching callback, so each request navigates once. A separate effect reports the login screen
 * when it becomes fully shown.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun DispatchScreen(
    modifier: Modifier = Modifier,
    onLoginRequested: () -> Unit,
    onCreateAccountRequested: () -> Unit,
    onStoreLocatorRequested: () -> Unit,
    onEnvironmentSelectRequested: () -> Unit,
    pagerState: PagerState?,
    pageIndex: Int
) {
    val viewModelFactory = currentViewModelFactory()
    // The initializer runs only when the store holds no DispatchViewModel yet, so later
    // recompositions reuse the same instance.
    val viewModel: DispatchViewModel = viewModel {
        viewModelFactory.create(DispatchViewModel::class.java, createSavedStateHandle())
    }
    // The effect restarts only when the condition changes, so tracking runs once each time it
    // becomes true.
    val isLoginScreenShown = pagerState == null || pagerState.currentPage == 5 && pagerState.currentPageOffsetFraction == 0.0f
    LaunchedEffect(isLoginScreenShown) {
        if (isLoginScreenShown) {
            viewModel.trackLoginScreen()
        }
    }
    val dispatchState: CombinedUiState by viewModel.combinedState.collectAsStateWithLifecycle()
    val dispatch = dispatchState.uiState
    val toastState = dispatchState.toastState

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on both lifecycle and viewModel, so a change of either removes the old observer before
    // adding the new one. onDispose stops events once the screen leaves composition.
    DisposableEffect(lifecycle, viewModel) {
        lifecycle.addObserver(viewModel)
        onDispose { lifecycle.removeObserver(viewModel) }
    }

    LaunchedEffect(dispatch.shouldNavigateToLogin) {
        if (dispatch.shouldNavigateToLogin) {
            // Resetting first changes the effect key back to false. Without the reset the flag
            // would stay true, and a later action setting it true again would not restart the
            // effect, so nothing would navigate.
            viewModel.setNavigateToLogin(false)
            onLoginRequested()
        }
    }

    LaunchedEffect(dispatch.shouldNavigateToCreateAccount) {
        if (dispatch.shouldNavigateToCreateAccount) {
            viewModel.setNavigateToCreateAccount(false)
            onCreateAccountRequested()
        }
    }

    LaunchedEffect(dispatch.navigateToStoreLocator) {
        if (dispatch.navigateToStoreLocator) {
            viewModel.setNavigateToStoreLocator(false)
            onStoreLocatorRequested()
        }
    }

    LaunchedEffect(dispatch.shouldNavigateToEnvironmentSelect) {
        if (dispatch.shouldNavigateToEnvironmentSelect) {
            viewModel.setNavigateToEnvironmentSelect(false)
            onEnvironmentSelectRequested()
        }
    }

    // The action lambdas only raise flags; navigation happens in the effects above. The error
    // banner follows the session-expired flag and the warning follows the account-deleted flag.
    DispatchContent(
        modifier = modifier,
        environmentName = dispatch.environmentName,
        isErrorVisible = dispatch.isSessionExpiredError,
        isWarningVisible = dispatch.isAccountDeleted,
        pagerState = pagerState,
        pageIndex = pageIndex,
        imageRes = dispatch.resourceId,
        evaluations = dispatch.evaluations,
        onLoginAction = { viewModel.setNavigateToLogin(true) },
        onCreateAccountAction = { viewModel.setNavigateToCreateAccount(true) },
        onStoreLocatorAction = {
            viewModel.setNavigateToStoreLocator(true)
        },
        onEnvironmentSelectAction = { viewModel.setNavigateToEnvironmentSelect(true) },
        errorToastComponent = { DispatchScreenBody(viewModel = viewModel, toastState = toastState) }
    )
}

@Composable
private fun DispatchScreenBody(
    viewModel: DispatchViewModel,
    toastState: ToastComponentUiState
) {
    // The toast is padded 16dp at the sides and 32dp at the bottom. It is driven by the view
    // model's errorToastManager and the toast state collected above.
    ToastComponent(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
        manager = viewModel.errorToastManager,
        uiState = toastState,
    )
}
