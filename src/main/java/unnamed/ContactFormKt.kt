/*
 * Builds a contact form screen in Jetpack Compose. ContactForm is the only stateful piece: it gets
 * a ContactViewModel, collects its UI state and passes each value with a setter lambda down
 * through ContactFormContent, ContactFormBody and ContactFormFields, which only render. Each edit
 * goes back up through its lambda into the view model, whose new state recomposes the tree.
 * LaunchedEffect blocks keyed on state flags turn the view model's outcomes into the caller's
 * callbacks. The isCompact flag changes the header, subject and message labels and the bottom
 * spacing.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lanlevio.chronodrive.model.webview.SwitchMessageDataForm
import com.lanlevio.chronodrive.util.enumclass.CivilityEnum
import com.lanlevio.chronodrive.R

/**
 * Entry point that wires the view model to the stateless layout below. If form is non-null it wins
 * over siteId, and siteId is then ignored.
 */
@Composable
fun ContactForm(
    onNoInternet: () -> Unit,
    onPostContactSuccess: () -> Unit,
    onPostContactError: () -> Unit,
    onCloseRequested: () -> Unit,
    form: SwitchMessageDataForm? = null,
    siteId: String? = null
) {
    // The factory is read during composition so that the viewModel initializer can use it. That
    // lambda runs only when this owner has no ContactViewModel yet.
    val viewModelFactory = currentViewModelFactory()
    // viewModel caches the instance per ViewModelStoreOwner, so recompositions reuse the same view
    // model and its SavedStateHandle.
    val viewModel: ContactViewModel = viewModel {
        viewModelFactory.create(ContactViewModel::class.java, createSavedStateHandle())
    }
    // Collection pauses while the lifecycle is below STARTED. Reading state.value below subscribes
    // this function to recomposition.
    val state: State<ContactUiState> = viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // Keyed on form, so it runs on first composition and again whenever the form reference
    // changes. When form is null, setSiteId is called even if siteId is also null.
    LaunchedEffect(form) { if (form != null) viewModel.applySwitchMessageForm(form) else viewModel.setSiteId(siteId) }
    // The flag is reset to false after the callback so that a later true value fires again. The
    // reset changes the key and relaunches the effect, which then does nothing because the flag is
    // false.
    LaunchedEffect(state.value.isInternetErrorRequested) { if (state.value.isInternetErrorRequested) { onNoInternet(); viewModel.setInternetErrorRequested(false) } }
    // There is no reset here, so the callback fires when the flag turns true. It fires again if
    // this composable re-enters composition while the flag is still true.
    LaunchedEffect(state.value.isFormSent) { if (state.value.isFormSent) onPostContactSuccess() }
    // Same pattern as the success effect: the callback runs when the flag becomes true, and the
    // flag is never cleared here.
    LaunchedEffect(state.value.isGenericErrorShown) { if (state.value.isGenericErrorShown) onPostContactError() }

    // Null lastName and phone become "" because the content takes non-null strings. isEnabled is
    // the inverse of isDiscoveryMode.
    ContactFormContent(
        firstName = state.value.firstName, onFirstNameChanged = { v -> viewModel.setFirstName(v) },
        lastName = state.value.lastName ?: "", onLastNameChanged = { v -> viewModel.setLastName(v) },
        email = state.value.email, onEmailChanged = { v -> viewModel.setEmail(v) },
        phone = state.value.phone ?: "", onPhoneChanged = { v -> viewModel.setPhone(v) },
        subject = state.value.subject, onSubjectChanged = { v -> viewModel.setSubject(v) },
        message = state.value.message, onMessageChanged = { v -> viewModel.setMessage(v) },
        postContactForm = { viewModel.postContactForm() },
        onCloseRequested = onCloseRequested, isEnabled = !state.value.isDiscoveryMode,
        civility = state.value.civility, onCivilityChanged = { v -> viewModel.setCivility(v) },
        isCompact = state.value.isSwitchMessage,
        storeEmail = state.value.contactEmail, storePhone = state.value.contactPhone
    )
    // Emitted after the form, so its stacking depends on the layout of the caller.
    LoadingOverlay(isLoading = state.value.isLoading)
}

/**
 * Stateless shell that puts the header in the Scaffold's topBar and the body in its content slot.
 * Zero contentWindowInsets stops the Scaffold from adding system-bar padding, because the body
 * applies the keyboard and navigation-bar insets itself.
 */
@Composable
fun ContactFormContent(
    modifier: Modifier = Modifier,
    firstName: String, onFirstNameChanged: (String) -> Unit,
    lastName: String, onLastNameChanged: (String) -> Unit,
    email: String, onEmailChanged: (String) -> Unit,
    phone: String, onPhoneChanged: (String) -> Unit,
    subject: String, onSubjectChanged: (String) -> Unit,
    message: String, onMessageChanged: (String) -> Unit,
    postContactForm: () -> Unit,
    onCloseRequested: () -> Unit,
    isEnabled: Boolean = false,
    civility: CivilityEnum? = CivilityEnum.NONE,
    onCivilityChanged: (CivilityEnum) -> Unit,
    isCompact: Boolean = false,
    storeEmail: String,
    storePhone: String
) {
    // The same top-rounded shape is used for clip and background: clip trims children to the 16 dp
    // corners, and background paints that shape.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(BackgroundColor, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        topBar = { ContactFormHeader(isCompact, onCloseRequested) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding: PaddingValues ->
        ContactFormBody(
            isEnabled = isEnabled, civility = civility, firstName = firstName,
            email = email, subject = subject, message = message,
            storeEmail = storeEmail, storePhone = storePhone,
            postContactForm = postContactForm, onCivilityChanged = onCivilityChanged,
            onFirstNameChanged = onFirstNameChanged, lastName = lastName,
            onLastNameChanged = onLastNameChanged, onEmailChanged = onEmailChanged,
            phone = phone, onPhoneChanged = onPhoneChanged,
            onSubjectChanged = onSubjectChanged, isCompact = isCompact,
            onMessageChanged = onMessageChanged, paddingValues = padding
        )
    }
}

/**
 * Title with a close action above a divider. The title string resource is picked by isCompact.
 */
@Composable
fun ContactFormHeader(isCompact: Boolean, onCloseRequested: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CloseableTitle(
            text = stringResource(if (isCompact) 2132017468 else 2132017473),
            onClose = onCloseRequested
        )
        HorizontalDivider(color = DividerColor)
    }
}

/**
 * Applies the Scaffold padding first and then the keyboard and navigation-bar insets, so the
 * fields get only the space that stays visible.
 */
@Composable
fun ContactFormBody(
    isEnabled: Boolean,
    civility: CivilityEnum?,
    firstName: String, email: String, subject: String, message: String,
    storeEmail: String, storePhone: String,
    postContactForm: () -> Unit,
    onCivilityChanged: (CivilityEnum) -> Unit,
    onFirstNameChanged: (String) -> Unit,
    lastName: String, onLastNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    phone: String, onPhoneChanged: (String) -> Unit,
    onSubjectChanged: (String) -> Unit,
    isCompact: Boolean,
    onMessageChanged: (String) -> Unit,
    paddingValues: PaddingValues
) {
    // The nested-scroll interop connection lets the inner vertical scroll cooperate with a
    // View-based nested-scrolling parent that hosts this Compose content.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .imePadding()
            .background(BackgroundColor)
            .windowInsetsPadding(WindowInsets.navigationBars)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        verticalArrangement = Arrangement.Top
    ) {
        // BoxWithConstraints measures the space left after all the padding above.
        // ContactFormFields reads it as maxHeight.
        BoxWithConstraints {
            ContactFormFields(
                isEnabled = isEnabled, civility = civility, firstName = firstName,
                email = email, subject = subject, message = message,
                storeEmail = storeEmail, storePhone = storePhone,
                postContactForm = postContactForm, onCivilityChanged = onCivilityChanged,
                onFirstNameChanged = onFirstNameChanged, lastName = lastName,
                onLastNameChanged = onLastNameChanged, onEmailChanged = onEmailChanged,
                phone = phone, onPhoneChanged = onPhoneChanged,
                onSubjectChanged = onSubjectChanged, isCompact = isCompact,
                onMessageChanged = onMessageChanged
            )
        }
    }
}

/**
 * Declared on BoxWithConstraintsScope so it can read maxHeight. Short content is stretched to that
 * height, and taller content scrolls.
 */
@Composable
fun BoxWithConstraintsScope.ContactFormFields(
    isEnabled: Boolean,
    civility: CivilityEnum?,
    firstName: String, email: String, subject: String, message: String,
    storeEmail: String, storePhone: String,
    postContactForm: () -> Unit,
    onCivilityChanged: (CivilityEnum) -> Unit,
    onFirstNameChanged: (String) -> Unit,
    lastName: String, onLastNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    phone: String, onPhoneChanged: (String) -> Unit,
    onSubjectChanged: (String) -> Unit,
    isCompact: Boolean,
    onMessageChanged: (String) -> Unit
) {
    // verticalScroll gives its child unbounded height, so fillMaxHeight would not work. A heightIn
    // minimum set to the measured maxHeight gives the inner column a fixed floor instead.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // At least as tall as the visible area so the footer stays at the bottom
        Column(
            modifier = Modifier.fillMaxWidth().heightIn(min = this@ContactFormFields.maxHeight),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                Spacer(Modifier.height(20.dp))
                // The intro texts use the same horizontal padding dimension as the fields below,
                // so their edges line up.
                AppText(
                    stringResource(2132017460),
                    heading2,
                    Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131165309))
                )
                Spacer(Modifier.height(20.dp))
                AppText(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131165309)),
                    text = stringResource(2132017459),
                    style = body1
                )
                Spacer(Modifier.height(20.dp))
                AppText(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131165309)),
                    text = stringResource(2132017461),
                    style = caption,
                    color = TextSecondary
                )
                Spacer(Modifier.height(20.dp))
                // A null civility is replaced by NONE, because the discovery section needs a
                // non-null value.
                ContactFormDiscoveryContent(
                    isReadOnly = isEnabled, civility = civility ?: CivilityEnum.NONE, onCivilityChanged = onCivilityChanged,
                    firstName = firstName, onFirstNameChanged = onFirstNameChanged,
                    lastName = lastName, onLastNameChanged = onLastNameChanged,
                    email = email, onEmailChanged = onEmailChanged,
                    phone = phone, onPhoneChanged = onPhoneChanged
                )
                // The options come from a string array resource turned into a List. The label
                // resource depends on isCompact, and the field is marked required.
                DropdownField(
                    Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131165309)),
                    subject,
                    onSubjectChanged,
                    stringArrayResource(2130903043).toList(),
                    if (isCompact) 2132017467 else 2132017463,
                    isRequired = true
                )
                Spacer(Modifier.height(20.dp))
                // The label resource depends on isCompact. The keyboard shows a Done action
                // instead of a newline.
                MultilineTextField(
                    Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131165309)),
                    message,
                    onMessageChanged,
                    if (isCompact) 2132017466 else 2132017462,
                    4,
                    10,
                    textStyle = body1,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
                )
                // The compact variant leaves 34 dp above the footer, and the full variant leaves
                // 20 dp.
                Spacer(Modifier.height(if (isCompact) 34.dp else 20.dp))
            }
            // Last child of the SpaceBetween column, so it sits at the bottom of the visible area
            // whenever the content is shorter. It gets the current field values, the store contact
            // details, the send callback, and a civility of NONE when the value is null.
            ContactFormFooter(
                Modifier.padding(horizontal = dimensionResource(2131165309)),
                isEnabled, civility ?: CivilityEnum.NONE, firstName, email, subject, message, storeEmail, storePhone, postContactForm
            )
        }
    }
}
