/*
 * Shows a screen where the user types a name and creates a shopping list. CreateShoppingListScreen
 * gets the view model, picks the list-creation state and the toast state out of its combined list
 * of UI states, and passes plain values and callbacks to the stateless CreateShoppingListContent.
 * Typing sends the name to the view model and the button asks it to create the list. When a
 * creation flag in the state turns true, the flag is reset and the caller is told to move on.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.FabPosition
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.R


/**
 * Holds no state of its own beyond focus: the name, the error and loading flags, and all actions
 * come from the caller.
 */
@Composable
fun CreateShoppingListContent(
    modifier: Modifier = Modifier,
    onCloseRequested: () -> Unit,
    shoppingListName: String,
    onShoppingListChanged: (String) -> Unit,
    onCreateShoppingListRequested: () -> Unit,
    errorToastComponent: @Composable () -> Unit,
    isError: Boolean,
    isLoading: Boolean
) {
    // remember keeps one FocusRequester across recompositions, so the requester attached to the
    // text field is the same one the effect focuses.
    val focusRequester = remember { FocusRequester() }
    // Focus the name field as soon as the screen is shown
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Box(modifier = modifier
        .fillMaxSize()
    ) {
        // The error toast is placed in the floating action button slot at the end position, so it
        // sits over the form.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
                .background(ThemeColors.background()),
            topBar = {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    CloseableTopBar(
                        title = stringResource(R.string.create_shopping_list_title),
                        onCloseRequested = onCloseRequested
                    )
                    HorizontalDivider(color = ThemeColors.dividerColor())
                }
            },
            floatingActionButton = errorToastComponent,
            floatingActionButtonPosition = FabPosition.End,
            containerColor = ThemeColors.background()
        ) { innerPadding ->
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LabeledTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .focusRequester(focusRequester),
                    value = shoppingListName,
                    onValueChange = onShoppingListChanged,
                    label = R.string.create_shopping_list_edit_text_name_label,
                    isError = isError,
                    errorMessage = R.string.create_shopping_list_edit_text_name_error
                )

                // Enabled for any non-empty name: "" disables the button, while " " enables it,
                // since isNotEmpty does not trim.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.create_shopping_list_button_create_label),
                    onClick = onCreateShoppingListRequested,
                    enabled = shoppingListName.isNotEmpty()
                )
            }
        }

        // Placed after the Scaffold in the Box, so it is drawn over the whole screen.
        WebProgressIndicator(isLoading)
    }
}

@Composable
fun CreateShoppingListScreen(onCloseRequested: () -> Unit, onShoppingListCreated: () -> Unit) {
    val viewModelFactory = rememberViewModelFactory()
    // The initializer runs only when no CreateShoppingListViewModel is stored yet, so
    // recompositions reuse the same instance and its saved state.
    val viewModel = viewModel<CreateShoppingListViewModel> {
        viewModelFactory.create(CreateShoppingListViewModel::class.java, createSavedStateHandle())
    }
    // Collection runs only while the lifecycle is at least STARTED.
    val uiStates by viewModel.shoppingLists.collectAsStateWithLifecycle()
    // Each state type must be present in the combined ui states
    val shoppingListState = try {
        // If more than one state of this type is present, only the first is used; first() throws
        // NoSuchElementException when there is none.
        uiStates.filterIsInstance<CreateShoppingListUiState>().first()
    } catch (e: NoSuchElementException) {
        // The lookup failure is rethrown with the missing type's name, so setup errors in the view
        // model show up on first composition.
        throw Exception("There is no uiState matching type ${CreateShoppingListUiState::class.simpleName}, please check your usage of CombinedStateFlowBuilder")
    }
    val toastState = try {
        uiStates.filterIsInstance<ToastComponentUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception("There is no uiState matching type ${ToastComponentUiState::class.simpleName}, please check your usage of CombinedStateFlowBuilder")
    }

    // Keyed on the flag, so the effect restarts each time it changes and acts only when it is
    // true.
    LaunchedEffect(shoppingListState.isShoppingListCreated) {
        if (shoppingListState.isShoppingListCreated) {
            // The flag is reset before navigating so it does not stay true and fire
            // onShoppingListCreated again on a later launch of this effect.
            viewModel.setShoppingListCreated(false)
            onShoppingListCreated()
        }
    }

    // isError reflects only the name-already-exists error, and isBusy drives the progress
    // indicator.
    CreateShoppingListContent(
        onCloseRequested = onCloseRequested,
        shoppingListName = shoppingListState.shoppingListName,
        onShoppingListChanged = { name -> viewModel.updateShoppingListName(name) },
        onCreateShoppingListRequested = { viewModel.createShoppingList() },
        errorToastComponent =  {
            ToastComponent(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                manager = viewModel.errorSnackbar,
                uiState = toastState)
        },
        isError = shoppingListState.isShoppingListAlreadyExistsError,
        isLoading = shoppingListState.isBusy)
}
