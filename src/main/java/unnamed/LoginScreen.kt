/*
 * Builds the sign-in screen. LoginScreen gets a LoginViewModel, collects its combined state and
 * reacts to one-shot flags in that state: it first calls a view-model setter and then the matching
 * navigation callback. While the state asks for it, LoginScreen also shows an address-conflict
 * dialog and passes the user's choice back to the view model. LoginContent keeps no form state of
 * its own: it draws the fields from the values passed in and reports edits, submits and error
 * resets through callbacks, so field text and the loading flag live in the view model.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun LoginScreen(
    modifier: Modifier = Modifier,
    onBackRequested: () -> Unit,
    onReloadAppRequested: () -> Unit,
    onStoreLocatorRequested: () -> Unit,
    onForgottenPasswordRequested: () -> Unit
) {
    // The factory is read during composition and captured by the initializer below. That
    // initializer runs only when the store holds no LoginViewModel yet, so recompositions reuse
    // the same instance.
    val viewModelFactory = currentViewModelFactory()
    val viewModel = viewModel<LoginViewModel> {
        // createSavedStateHandle builds the handle from the creation extras, so the view model
        // gets a SavedStateHandle tied to this screen's saved state.
        viewModelFactory.create(LoginViewModel::class.java, createSavedStateHandle())
    }
    // Collection pauses while the lifecycle is below STARTED. Changes to either the form state or
    // the toast state recompose this function.
    val uiState by viewModel.combinedState.collectAsStateWithLifecycle()
    val state = uiState.state
    val toastState = uiState.toastState
    // The system back handler and the top bar's navigation click share this lambda, so both leave
    // the screen the same way.
    val onBack: () -> Unit = { onBackRequested() }

    // Keyed on the flag, so the effect runs on first composition and again each time the flag
    // changes; a false value does nothing. The view model is told setSiteReady(false) before the
    // host is asked to reload.
    LaunchedEffect(state.shouldReloadApp) {
        if (state.shouldReloadApp) {
            viewModel.setSiteReady(false)
            onReloadAppRequested()
        }
    }
    // Same order as above: setRedirectToStoreLocator(false) goes to the view model before the host
    // navigates.
    LaunchedEffect(state.shouldNavigateToStoreLocator) {
        if (state.shouldNavigateToStoreLocator) {
            viewModel.setRedirectToStoreLocator(false)
            onStoreLocatorRequested()
        }
    }
    LaunchedEffect(state.shouldNavigateToForgottenPassword) {
        if (state.shouldNavigateToForgottenPassword) {
            // For the forgotten-password flag this effect calls setNavigateToAddress(false), then
            // hands navigation to the host.
            viewModel.setNavigateToAddress(false)
            onForgottenPasswordRequested()
        }
    }

    // The dialog is part of this composition, not a navigation destination, so it stays only while
    // the state keeps this flag true.
    if (state.shouldShowAddressConflictAlert) {
        val conflictPair = state.addressConflictPair
        // A null pair or a null side yields empty strings instead of null. For example, a pair
        // whose second is null gives empty tested lines and hides the checkbox, because null ==
        // true is false.
        val groupFirstLine = conflictPair?.first?.firstLine().orEmpty()
        val groupSecondLine = conflictPair?.first?.secondLine().orEmpty()
        val testGroupFirstLine = conflictPair?.second?.firstLine().orEmpty()
        val testGroupSecondLine = conflictPair?.second?.secondLine().orEmpty()
        val showDifferentAddressCheckbox = conflictPair?.second?.isEligible == true

        // For either choice, onConfirm first calls the matching continue method and then
        // setAddressConflict(false, null). The continue call therefore runs while the conflict is
        // still set.
        AddressConflictDialog(
            currentFirstLine = groupFirstLine,
            currentSecondLine = groupSecondLine,
            testedFirstLine = testGroupFirstLine,
            testedSecondLine = testGroupSecondLine,
            showCheckbox = showDifferentAddressCheckbox,
            onConfirm = { useTestedAddress: Boolean ->
                if (useTestedAddress) {
                    viewModel.continueLoginWithTestedAddress()
                } else {
                    viewModel.continueLoginWithAccountAddress()
                }
                viewModel.setAddressConflict(false, null)
            }
        )
    }

    // Intercepts the system back gesture for as long as this screen is composed, since no enabled
    // flag is passed.
    BackHandler(onBack = onBack)

    // Each edit goes through a view-model setter and comes back as state, so the text shown is
    // always the view model's copy.
    LoginContent(
        modifier = modifier,
        onBackRequested = onBack,
        logoResourceId = state.logoResourceId,
        login = state.login,
        password = state.password,
        errorToastComponent = {
            ErrorToast(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                viewModel.toastManager,
                toastState
            )
        },
        onLoginChanged = viewModel::setLogin,
        onPasswordChanged = viewModel::setPassword,
        onLoginAction = viewModel::submitLogin,
        onForgottenPassword = viewModel::openAddressSelection,
        isError = state.isLoginFailed,
        onErrorChanged = viewModel::setError,
        isLoading = state.isBusy
    )
}

/**
 * Every callback defaults to a no-op, so a caller may pass only the display values. The sign-in
 * button below stays disabled until both fields hold a non-blank character; for example, a login
 * of three spaces keeps it off.
 */
@Composable
fun LoginContent(
    modifier: Modifier = Modifier,
    onBackRequested: () -> Unit,
    logoResourceId: Int,
    login: String,
    password: String,
    errorToastComponent: @Composable () -> Unit,
    onLoginChanged: (String) -> Unit = {},
    onPasswordChanged: (String) -> Unit = {},
    onLoginAction: () -> Unit = {},
    onForgottenPassword: () -> Unit = {},
    isError: Boolean = false,
    onErrorChanged: (Boolean) -> Unit = {},
    isLoading: Boolean = false
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // A delegated local, so the button's click lambda reads the current value when the click
    // happens, not the value at the last recomposition.
    val isKeyboardVisible by rememberKeyboardVisibility()
    val verticalPadding = dimensionResource(2131165552)
    val horizontalPadding = dimensionResource(2131165546)
    // The first true flag wins, and each of the three selects heading1. Only when all three are
    // false does the title use heading2.
    val titleStyle = when {
        booleanResource(2131034119) -> heading1
        booleanResource(2131034120) -> heading1
        booleanResource(2131034121) -> heading1
        else -> heading2
    }

    // Navigation-bar insets are consumed before imePadding, so the Scaffold is padded only by the
    // keyboard height that those insets don't already cover. The error toast sits in the centred
    // FAB slot, so it floats at the bottom over the content.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .consumeWindowInsets(WindowInsets.navigationBars)
            .imePadding(),
        topBar = {
            LogoTopBar(
                onNavigationClick = onBackRequested,
                iconId = logoResourceId,
                titleId = 2132018207
            )
        },
        floatingActionButton = errorToastComponent,
        floatingActionButtonPosition = FabPosition.Center
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // innerPadding keeps the column clear of the top bar. The padding after verticalScroll
            // is inside the scrolled area, so it moves with the content. With the keyboard up, the
            // form can be scrolled instead of clipped.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .background(ScreenBackground)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            ) {
                // Heading semantics let screen readers jump to this title as a heading.
                AppText(
                    stringResource(2132018215),
                    titleStyle,
                    Modifier
                        .fillMaxWidth()
                        .semantics { heading() }
                )

                Spacer(modifier = Modifier.height(8.dp))

                AppLabelText(
                    Modifier.fillMaxWidth(),
                    stringResource(2132018214),
                    bodyLarge
                )

                Spacer(modifier = Modifier.height(16.dp))

                AppText(
                    text = stringResource(2132018208),
                    style = bodyMedium,
                    color = TextSecondary
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The content type marks this field for autofill as both a username and an email
                // address. ImeAction.Next with no onNext handler uses the default focus move to
                // the next field.
                AppTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusState ->
                            // Clear the error as soon as the field gains focus
                            if (focusState.isFocused) {
                                onErrorChanged(false)
                            }
                        }
                        .focusRequester(focusRequester)
                        .semantics { contentType = ContentType.Username + ContentType.EmailAddress },
                    value = login,
                    onValueChanged = onLoginChanged,
                    label = 2132018204,
                    leadingIcon = 2131231250,
                    isError = isError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    )
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Done hides the keyboard and submits straight away, the same steps as the
                // button's click. The Password content type lets autofill fill this field.
                PasswordTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusState ->
                            // Clear the error as soon as the field gains focus
                            if (focusState.isFocused) {
                                onErrorChanged(false)
                            }
                        }
                        .focusRequester(focusRequester)
                        .semantics { contentType = ContentType.Password },
                    value = password,
                    onValueChange = onPasswordChanged,
                    labelRes = 2132018205,
                    leadingIconRes = 2131231373,
                    isError = isError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            onLoginAction()
                        }
                    )
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Tapping this link calls onForgottenPassword; LoginScreen wires that to the view
                // model's openAddressSelection.
                IconTextButton(
                    text = stringResource(2132018203),
                    style = emphasis.copy(lineHeight = 24.sp),
                    onClick = onForgottenPassword,
                    iconRes = 2131231241
                )

                Spacer(modifier = Modifier.height(32.dp))

                // hide() runs before the submit. Focus is cleared only if the keyboard is reported
                // hidden at the moment the click runs.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(2132018201),
                    onClick = {
                        keyboardController?.hide()
                        onLoginAction()
                        if (!isKeyboardVisible) {
                            focusManager.clearFocus()
                        }
                    },
                    enabled = login.isNotBlank() && password.isNotBlank()
                )
            }
            // Drawn last in the Box, so when shown it covers the whole form, centred by the Box's
            // alignment.
            LoadingOverlay(isLoading = isLoading)
        }
    }
}
