package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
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
    pagerState: hjb?,
    pageIndex: Int
) {
    val viewModelFactory = ViewModelFactories.rememberFactory()
    // The initializer runs only when no DispatchViewModel exists yet for this owner. Later
    // compositions reuse the same instance.
    val viewModel: DispatchViewModel = viewModel {
        viewModelFactory.create(DispatchViewModel::class.java, createSavedStateHandle())
    }
    // This runs during composition, so loadContent can repeat on every recomposition while the
    // condition holds.
    if (pagerState == null || pagerState.A() == 5 && pagerState.B() == 0.0f) {
        viewModel.loadContent()
    }
    val dispatchState: DispatchState by viewModel.uiStateFlow().collectAsStateWithLifecycle()
    val dispatch = dispatchState.uiState()
    val toastState = dispatchState.toastState()

    // This is called on every composition with the current owner's lifecycle.
    viewModel.LifecycleObserver(LocalLifecycleOwner.current.lifecycle)

    // Each request flag is one-shot. Clearing it before navigating means the callback fires once
    // per true value. The key restarts the effect whenever the flag changes.
    LaunchedEffect(dispatch.loginRequested()) {
        if (dispatch.loginRequested()) {
            viewModel.setLoginRequested(false)
            onLoginRequested()
        }
    }

    LaunchedEffect(dispatch.createAccountRequested()) {
        if (dispatch.createAccountRequested()) {
            viewModel.setCreateAccountRequested(false)
            onCreateAccountRequested()
        }
    }

    LaunchedEffect(dispatch.storeLocatorRequested()) {
        if (dispatch.storeLocatorRequested()) {
            viewModel.setStoreLocatorRequested(false)
            onStoreLocatorRequested()
        }
    }

    LaunchedEffect(dispatch.environmentSelectRequested()) {
        if (dispatch.environmentSelectRequested()) {
            viewModel.setEnvironmentSelectRequested(false)
            onEnvironmentSelectRequested()
        }
    }

    DispatchContent.Content(
        modifier = modifier,
        title = dispatch.title(),
        isLoading = dispatch.isLoading(),
        isEnabled = dispatch.isEnabled(),
        pagerState = pagerState,
        pageIndex = pageIndex,
        favoritesCount = dispatch.count(),
        evaluations = dispatch.evaluations(),
        onLoginClick = { viewModel.setLoginRequested(true) },
        onCreateAccountClick = { viewModel.setCreateAccountRequested(true) },
        onStoreLocatorClick = {
            viewModel.resetState()
            viewModel.setStoreLocatorRequested(true)
        },
        onEnvironmentSelectClick = { viewModel.setEnvironmentSelectRequested(true) },
        content = { DispatchScreenBody(viewModel = viewModel, toastState = toastState) }
    )
}

@Composable
private fun DispatchScreenBody(
    viewModel: DispatchViewModel,
    toastState: ToastComponentUiState
) {
    // Insets keep the toast off the side and bottom edges.
    ToastComponent.Show(
        alert = viewModel.bannerState(),
        toast = toastState,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
    )
}
