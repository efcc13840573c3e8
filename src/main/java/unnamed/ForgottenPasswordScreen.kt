/*
 * Builds a Compose forgotten-password screen. The entry composable gets its view model from the
 * current factory, collects the view model's combined state with lifecycle awareness, and passes
 * plain fields and view-model callbacks into stateless content. That content is a Scaffold with a
 * logo top bar and a body that switches between an email-entry step and an email-sent step. The
 * body layers a toast header and a loading overlay on top of the step. When the state reports
 * success, the screen turns submission off and navigates back.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun ForgottenPasswordScreen(
    modifier: Modifier = Modifier,
    onBackRequested: () -> Unit,
) {
    val viewModelFactory = currentViewModelFactory()
    // The initializer runs only when the current ViewModelStoreOwner has no instance yet, so the
    // factory is called once and the same view model is reused across recompositions.
    // createSavedStateHandle reads from that owner's creation extras.
    val viewModel: ForgottenPasswordViewModel = viewModel {
        viewModelFactory.create(ForgottenPasswordViewModel::class.java, createSavedStateHandle())
    }
    // Collection is active only while the lifecycle is at least STARTED. The screen state and the
    // toast state are read from the same snapshot.
    val combinedUiState by viewModel.combinedUiState.collectAsStateWithLifecycle()
    val uiState = combinedUiState.uiState
    val toastUiState = combinedUiState.errorToastUiState

    // The effect is keyed on the success flag, so it restarts only when that flag changes. If the
    // flag is false, nothing happens. Submission is turned off before navigating back, so the view
    // model drops further submits while the screen leaves.
    LaunchedEffect(uiState.isSuccess) {
        if (uiState.isSuccess) {
            viewModel.setSubmitEnabled(false)
            onBackRequested()
        }
    }

    // Email edits and reset requests go straight to the view model through method references. The
    // toast header is built here because it needs the view model's toast manager.
    ForgottenPasswordContent(
        modifier = modifier,
        header = {
            ForgottenPasswordHeader(
                viewModel = viewModel,
                toastUiState = toastUiState,
            )
        },
        onBackRequested = onBackRequested,
        titleRes = uiState.logoResourceId,
        email = uiState.email,
        onEmailChanged = viewModel::updateEmail,
        onResetPassword = viewModel::resetPassword,
        isSubmitEnabled = uiState.isBusy,
        messageRes = uiState.errorMessageResId,
        primaryText = uiState.headerText,
        secondaryText = uiState.mainText,
        step = uiState.step,
    )
}

@Composable
fun ForgottenPasswordTopBar(
    onBackRequested: () -> Unit,
    titleRes: Int,
) {
    LogoTopBar(
        onNavigationClick = onBackRequested,
        iconId = titleRes,
    )
}

/**
 * This composable holds no state of its own. Every parameter except titleRes has a default, so it
 * can be called with only a logo resource.
 */
@Composable
fun ForgottenPasswordContent(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = {},
    onBackRequested: () -> Unit = {},
    titleRes: Int,
    email: String = "",
    onEmailChanged: (String) -> Unit = {},
    onResetPassword: () -> Unit = {},
    isSubmitEnabled: Boolean = false,
    messageRes: Int = 0,
    primaryText: String? = null,
    secondaryText: String? = null,
    step: ForgottenPasswordStep = ForgottenPasswordStep.Email,
) {
    // The system-bar inset padding sits on the Scaffold itself. The body then applies innerPadding
    // so its content starts below the top bar.
    Scaffold(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.systemBars)
            .background(ThemeColors.background()),
        topBar = {
            ForgottenPasswordTopBar(
                onBackRequested = onBackRequested,
                titleRes = titleRes,
            )
        },
    ) { innerPadding ->
        ForgottenPasswordBody(
            step = step,
            email = email,
            primaryText = primaryText,
            secondaryText = secondaryText,
            onEmailChanged = onEmailChanged,
            onResetPassword = onResetPassword,
            messageRes = messageRes,
            onBackRequested = onBackRequested,
            isSubmitEnabled = isSubmitEnabled,
            header = header,
            innerPadding = innerPadding
        )
    }
}

@Composable
private fun ForgottenPasswordBody(
    step: ForgottenPasswordStep,
    email: String,
    primaryText: String?,
    secondaryText: String?,
    onEmailChanged: (String) -> Unit,
    onResetPassword: () -> Unit,
    messageRes: Int,
    onBackRequested: () -> Unit,
    isSubmitEnabled: Boolean,
    header: @Composable () -> Unit,
    innerPadding: PaddingValues,
) {
    // Box children draw in order. The step content comes first, then the centered header column,
    // and the loading overlay last, so the overlay covers everything beneath it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(innerPadding)
            .background(ThemeColors.background()),
        contentAlignment = Alignment.TopCenter
    ) {
        when (step) {
            ForgottenPasswordStep.Email -> {
                EmailStep(
                    email = email,
                    primaryText = primaryText,
                    secondaryText = secondaryText,
                    onEmailChanged = onEmailChanged,
                    onResetPassword = onResetPassword,
                    messageRes = messageRes
                )
            }

            ForgottenPasswordStep.EmailSent -> {
                // The divider and DoneStep are both Box children, so they overlap at the
                // top-center alignment.
                HorizontalDivider(thickness = 1.dp, color = ThemeColors.divider())
                DoneStep(
                    email = email,
                    primaryText = primaryText,
                    secondaryText = secondaryText,
                    onBackRequested = onBackRequested
                )
            }
        }

        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            header()
        }
        // The overlay gets the isSubmitEnabled argument, which ForgottenPasswordScreen fills from
        // uiState.isBusy.
        LoadingOverlay(
            isLoading = isSubmitEnabled
        )
    }
}

@Composable
private fun ForgottenPasswordHeader(
    viewModel: ForgottenPasswordViewModel,
    toastUiState: ToastComponentUiState,
) {
    // The bottom padding separates the toast from content below it within the centered header
    // column.
    ToastComponent(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
        manager = viewModel.errorToastManager,
        uiState = toastUiState,
    )
}
