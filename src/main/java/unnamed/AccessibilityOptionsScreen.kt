/*
 * Builds the accessibility options view model through the app's factory, collects its state with
 * lifecycle awareness, and draws one of three states under the main top bar. Loading shows a
 * centered spinner, Error a generic message, and Content one titled section per group with a row
 * per option. Each switch only reflects option.isEnabled from the state. A toggle is passed to
 * setOptionEnabled with the option's settingKey, so the switch moves only once the view model
 * emits a new state.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.accessibility_options.models.AccessibilityOptionsUiState

/**
 * The accessibility options route: groups of switches (toasts that stay, animations), each over
 * its stored setting. [onBack] leaves, [onCartClick] and [onOpenSearch] are the top bar's.
 */
@Composable
fun AccessibilityOptionsScreen(
    onBack: () -> Unit,
    onCartClick: () -> Unit,
    onOpenSearch: () -> Unit,
) {
    val viewModelFactory = currentViewModelFactory()
    // The initializer runs only when the current ViewModelStoreOwner holds no instance yet;
    // recompositions reuse the existing view model. createSavedStateHandle reads the
    // CreationExtras available inside this lambda.
    val viewModel = viewModel<AccessibilityOptionsViewModel> {
        viewModelFactory.create(AccessibilityOptionsViewModel::class.java, createSavedStateHandle())
    }
    // Collection pauses while the lifecycle is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = { MainTopBar(title = "", onBack = onBack, onSearchClick = onOpenSearch, onCartClick = onCartClick) },
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding).fillMaxSize().background(ThemeColors.pageBackground())) {
            // uiState is a delegated property, which cannot be smart-cast. Binding it to state
            // lets the Content branch read state.options.
            when (val state = uiState) {
                is AccessibilityOptionsUiState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                is AccessibilityOptionsUiState.Error -> AppText(
                    text = stringResource(R.string.internal_local_generic_error),
                    style = body1,
                    modifier = Modifier.align(Alignment.Center),
                )
                is AccessibilityOptionsUiState.Content -> Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                    AppText(text = stringResource(R.string.account_accessibility), style = heading1)
                    // group.title and option.label are string resource ids, resolved with
                    // stringResource.
                    state.options.forEach { group ->
                        AppText(text = stringResource(group.title), style = title1, modifier = Modifier.padding(top = 24.dp, bottom = 8.dp))
                        group.optionsGroup.forEach { option ->
                            Row(
                                modifier = Modifier.fillMaxWidth().background(ThemeColors.white).padding(12.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // weight(1f) gives the label all width the switch leaves, pushing
                                // the switch to the row's end.
                                AppText(text = stringResource(option.label), style = body1, modifier = Modifier.weight(1f))
                                Switch(
                                    checked = option.isEnabled,
                                    onCheckedChange = { viewModel.setOptionEnabled(option.settingKey, it) },
                                )
                            }
                            // Drawn after every option, including the last one of a group.
                            HorizontalDivider(color = DividerColor)
                        }
                    }
                }
            }
        }
    }
}
