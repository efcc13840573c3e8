/*
 * Renders an environment picker. EnvironmentScreen obtains an EnvironmentViewModel, collects its
 * state and passes the environments and the current selection to the stateless EnvironmentContent.
 * EnvironmentContent lists them as radio rows and shows a reload button pinned to the bottom.
 * Tapping a row only reports the choice to selectEnvironment, and the list redraws when the
 * collected state changes. The button hands onReloadAppRequested to saveEnvironment.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.model.configuration.ConfigurationOption
import androidx.compose.material3.RadioButton
import com.lanlevio.chronodrive.R

/**
 * This composable takes every value and callback as parameters and holds no state itself. Inside
 * the Box, the button Column is drawn over the bottom of the list rather than below it.
 */
@Composable
fun EnvironmentContent(
    modifier: Modifier = Modifier,
    environmentList: List<ConfigurationOption>,
    option: ConfigurationOption?,
    onSelectedEnvironmentChanged: (ConfigurationOption) -> Unit,
    onConfirmRequested: () -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize().windowInsetsPadding(WindowInsets.systemBars)
    ) {
        Column {
            AppText(
                text = "Choisir un environnement",
                style = heading2,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Center
            )

            LazyColumn { buildEnvironmentList(environmentList, option, onSelectedEnvironmentChanged) }
        }
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The button stays disabled until some option is selected, so onConfirmRequested
            // cannot fire while option is null.
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.reload),
                onClick = onConfirmRequested,
                enabled = option != null
            )
        }
    }
}

/**
 * Emits one selectable row per environment. A row counts as selected when its entry equals option,
 * so a null option, or one missing from the list, leaves every radio unchecked.
 */
fun LazyListScope.buildEnvironmentList(
    environmentList: List<ConfigurationOption>,
    option: ConfigurationOption?,
    onSelectedEnvironmentChanged: (ConfigurationOption) -> Unit,
) {
    items(environmentList) { env ->
        val isSelected = env == option
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectable(
                    selected = isSelected,
                    role = Role.RadioButton,
                    onClick = { onSelectedEnvironmentChanged(env) }
                )
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onClick is null so that taps are handled by the Row's selectable modifier and the
            // radio acts only as an indicator.
            RadioButton(selected = isSelected, onClick = null)
            AppText(
                text = env.name,
                modifier = Modifier.padding(start = 8.dp),
                style = heading3
            )
        }
    }
}

@Composable
fun EnvironmentScreen(
    modifier: Modifier = Modifier,
    onReloadAppRequested: () -> Unit
) {
    // The factory is read during composition and captured by the viewModel initializer. That
    // initializer runs only when no EnvironmentViewModel exists yet for the current owner, and it
    // receives a SavedStateHandle built from the creation extras.
    val viewModelFactory = currentViewModelFactory()
    val environmentViewModel: EnvironmentViewModel = viewModel {
        viewModelFactory.create(EnvironmentViewModel::class.java, createSavedStateHandle())
    }
    // Collection is tied to the lifecycle, so state updates are not collected while the owner is
    // below the started state.
    val uiState by environmentViewModel.state.collectAsStateWithLifecycle()
    EnvironmentContent(
        modifier = modifier,
        environmentList = uiState.environments,
        option = uiState.selectedEnvironment,
        onSelectedEnvironmentChanged = environmentViewModel::selectEnvironment,
        onConfirmRequested = { environmentViewModel.saveEnvironment(onReloadAppRequested) }
    )
}
