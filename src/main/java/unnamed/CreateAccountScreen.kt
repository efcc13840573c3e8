/*
 * Shows the create-account form and wires it to its view model. CreateAccountScreen gets the
 * CreateAccountViewModel and collects its combined state. It turns one-shot flags in that state
 * (reload the app, open the store locator, scroll to an error) into navigation or scrolling. It
 * also hands every field edit, focus change and the submit action to the view model.
 * CreateAccountContent only draws what it is given: the fields, their errors, the submit button,
 * the toast slot and a loading overlay while busy. reportFocusLoss sits between each field and its
 * focus callback, so the view model hears about a field only after it was focused once.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.R

/**
 * The create-account route. [onFinish] leaves the screen, [onOpenHomepage] reloads the app on the
 * new customer's store, [onAuthenticated] sends a customer without a store to the store locator.
 */
@Composable
fun CreateAccountScreen(
    modifier: Modifier = Modifier,
    onFinish: () -> Unit,
    onOpenHomepage: () -> Unit,
    onAuthenticated: () -> Unit,
) {
    val viewModelFactory = currentViewModelFactory()
    // The initializer runs only when no CreateAccountViewModel exists yet for this owner.
    val viewModel = viewModel<CreateAccountViewModel> {
        // createSavedStateHandle reads from the CreationExtras the initializer receives. This
        // gives the view model a SavedStateHandle tied to this screen's owner.
        viewModelFactory.create(CreateAccountViewModel::class.java, createSavedStateHandle())
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen shows the latest state when it comes back. The combined state carries both the form
    // state and the toast state.
    val combinedState by viewModel.uiState.collectAsStateWithLifecycle()
    val state = combinedState.uiState
    // The scroll state is created here rather than inside the content, so the error effect below
    // scrolls the same Column that the content draws.
    val scrollState = rememberScrollState()

    // One-shot requests: the flag is cleared before navigating, as on the login screen.
    LaunchedEffect(state.shouldReloadApp) {
        // Each effect is keyed on its flag, so it restarts on every change. This check skips the
        // restart caused by the reset to false, so navigation happens once per true value.
        if (state.shouldReloadApp) {
            viewModel.setShouldReloadApp(false)
            onOpenHomepage()
        }
    }
    LaunchedEffect(state.shouldNavigateToStoreLocator) {
        if (state.shouldNavigateToStoreLocator) {
            viewModel.setShouldNavigateToStoreLocator(false)
            // Follows the same pattern as the reload flag, but sends the customer to the store
            // locator through onAuthenticated.
            onAuthenticated()
        }
    }
    // The fields come first in the form, so an error brings the form back to its top.
    LaunchedEffect(state.shouldScrollToFieldError) {
        if (state.shouldScrollToFieldError) {
            viewModel.setShouldScrollToFieldError(false)
            scrollState.animateScrollTo(0)
        }
    }

    // System back and the top bar's back icon both call onFinish, so leaving the screen always
    // goes through the same callback.
    BackHandler(onBack = onFinish)

    // The toast is passed as a composable slot, which the content places as the Scaffold's
    // floating action button, centred at the bottom. The content never sees the view model.
    CreateAccountContent(
        modifier = modifier,
        state = state,
        scrollState = scrollState,
        onBackRequested = onFinish,
        errorToastComponent = {
            ToastComponent(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                viewModel.errorToastManager,
                combinedState.toastState
            )
        },
        onFirstnameChanged = viewModel::setFirstname,
        onEmailChanged = viewModel::setEmail,
        onPasswordChanged = viewModel::setPassword,
        onPhonePrefixChanged = viewModel::setPhonePrefix,
        onPhoneChanged = viewModel::setPhone,
        onFirstnameFocusChanged = viewModel::onFirstnameFocusChanged,
        onEmailFocusChanged = viewModel::onEmailFocusChanged,
        onPasswordFocusChanged = viewModel::onPasswordFocusChanged,
        onPhoneFocusChanged = viewModel::onPhoneFocusChanged,
        onCreateAccount = viewModel::createAccountAction,
    )
}

/**
 * Stateless form: every value and error flag comes from state, and every edit goes out through a
 * callback. Each callback defaults to doing nothing, so the form can be drawn without a view
 * model.
 */
@Composable
fun CreateAccountContent(
    modifier: Modifier = Modifier,
    state: CreateAccountUiState,
    scrollState: androidx.compose.foundation.ScrollState = rememberScrollState(),
    onBackRequested: () -> Unit,
    errorToastComponent: @Composable () -> Unit,
    onFirstnameChanged: (String) -> Unit = {},
    onEmailChanged: (String) -> Unit = {},
    onPasswordChanged: (String) -> Unit = {},
    onPhonePrefixChanged: (String) -> Unit = {},
    onPhoneChanged: (String) -> Unit = {},
    onFirstnameFocusChanged: (Boolean) -> Unit = {},
    onEmailFocusChanged: (Boolean) -> Unit = {},
    onPasswordFocusChanged: (Boolean) -> Unit = {},
    onPhoneFocusChanged: (Boolean) -> Unit = {},
    onCreateAccount: () -> Unit = {},
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // Maps each phone format's prefix to a menu label. For example, a format with label L and
    // prefix P gives the entry P to "L (P)". Because associate keeps the last pair for a repeated
    // key, formats that share a prefix leave only the last one in the menu. The map is rebuilt
    // only when the context changes.
    val prefixes = remember(context) {
        PhoneNumberValidator.formats(context).associate { it.prefix to "${it.label} (${it.prefix})" }
    }
    val horizontalPadding = dimensionResource(2131165546)
    val verticalPadding = dimensionResource(2131165552)

    // Navigation-bar insets are consumed before imePadding, so imePadding adds only the part of
    // the keyboard beyond them. This keeps the form and toast above the keyboard without padding
    // twice.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .consumeWindowInsets(WindowInsets.navigationBars)
            .imePadding(),
        topBar = {
            LogoTopBar(
                onNavigationClick = onBackRequested,
                iconId = state.logoResourceId,
                titleId = R.string.create_account_title
            )
        },
        floatingActionButton = errorToastComponent,
        floatingActionButtonPosition = FabPosition.Center
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // innerPadding is applied before verticalScroll, so it stays fixed below the top bar.
            // The horizontal and vertical padding come after it, so they scroll with the content.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .background(ScreenBackground)
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            ) {
                // The heading semantics let screen readers jump to this title as a heading.
                AppText(
                    stringResource(R.string.create_account_title),
                    heading2,
                    Modifier.fillMaxWidth().semantics { heading() }
                )
                Spacer(Modifier.height(8.dp))
                AppText(
                    text = stringResource(R.string.login_required_fields),
                    style = bodyMedium,
                    color = TextSecondary
                )
                Spacer(Modifier.height(16.dp))
                // reportFocusLoss makes each field report focus only after it has had focus once.
                // ImeAction.Next moves to the following field.
                AppTextField(
                    modifier = Modifier.fillMaxWidth().reportFocusLoss(onFirstnameFocusChanged),
                    value = state.firstname,
                    onValueChanged = onFirstnameChanged,
                    label = R.string.create_account_firstname_label,
                    isError = state.isFirstnameError,
                    errorText = R.string.create_account_firstname_error,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )
                Spacer(Modifier.height(8.dp))
                AppTextField(
                    modifier = Modifier.fillMaxWidth().reportFocusLoss(onEmailFocusChanged),
                    value = state.email,
                    onValueChanged = onEmailChanged,
                    label = R.string.create_account_email_label,
                    isError = state.isEmailError,
                    errorText = R.string.create_account_email_error,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
                )
                Spacer(Modifier.height(8.dp))
                // No error text is passed here. The rules line below shows the password problem by
                // turning to the error colour.
                PasswordTextField(
                    modifier = Modifier.fillMaxWidth().reportFocusLoss(onPasswordFocusChanged),
                    value = state.password,
                    onValueChange = onPasswordChanged,
                    labelRes = R.string.create_account_password_label,
                    isError = state.isPasswordError,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next)
                )
                // The rules text is formatted with PASSWORD_MINIMUM_LENGTH, so the stated minimum
                // always follows the constant.
                AppText(
                    text = stringResource(R.string.create_account_password_rules, PASSWORD_MINIMUM_LENGTH),
                    style = caption,
                    color = if (state.isPasswordError) ErrorTextColor else SupportingTextColor
                )
                Spacer(Modifier.height(8.dp))
                // Top alignment keeps the prefix menu and the number field level at their tops,
                // even when their heights differ.
                Row(verticalAlignment = Alignment.Top) {
                    // The keys of prefixes are the values selected and reported. The prefix menu
                    // and the number field share isPhoneError, so both show the error together.
                    PhoneIndicatorDropdownMenu(
                        selectedItem = state.phonePrefix,
                        onSelectedItemChanged = onPhonePrefixChanged,
                        mapItems = prefixes,
                        hasError = state.isPhoneError
                    )
                    Spacer(Modifier.width(8.dp))
                    // Done on the phone keyboard hides the keyboard and submits, the same steps as
                    // the button below.
                    AppTextField(
                        modifier = Modifier.weight(1f).reportFocusLoss(onPhoneFocusChanged),
                        value = state.phone,
                        onValueChanged = onPhoneChanged,
                        label = R.string.create_account_phone_label,
                        isError = state.isPhoneError,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            onCreateAccount()
                        })
                    )
                }
                // The message shows only with a phone error. A phoneErrorLabel from state, when
                // not null, is used instead of the generic resource text.
                if (state.isPhoneError) {
                    AppText(
                        text = state.phoneErrorLabel ?: stringResource(R.string.create_account_phone_error),
                        style = caption,
                        color = ErrorTextColor
                    )
                }
                Spacer(Modifier.height(32.dp))
                // The button is disabled while isBusy, so taps during a request do not submit
                // again.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.create_account_submit),
                    onClick = {
                        keyboardController?.hide()
                        onCreateAccount()
                    },
                    enabled = !state.isBusy
                )
            }
            // The overlay is drawn after the Column in the same Box, so it covers the form while
            // isBusy.
            LoadingOverlay(isLoading = state.isBusy)
        }
    }
}

/**
 * Reports focus changes to [onFocusChanged] once the field has had focus, so an untouched field
 * is not flagged when the form first shows.
 */
@Composable
private fun Modifier.reportFocusLoss(onFocusChanged: (Boolean) -> Unit): Modifier {
    // touched is remembered per field, because each field calls this modifier separately.
    var touched by remember { mutableStateOf(false) }
    return onFocusChanged { focusState ->
        if (focusState.isFocused) touched = true
        // On first show, a focus event with isFocused false and touched still false reports
        // nothing. Tapping into the field sets touched and reports true, and leaving it reports
        // false. Every later change is also reported.
        if (touched) onFocusChanged(focusState.isFocused)
    }
}
