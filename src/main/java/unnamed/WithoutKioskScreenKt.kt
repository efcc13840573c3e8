/*
 * Renders a screen from a view model's list of UI states: the screen state is found by type, while
 * the launch-order and toast states are read by position. A scaffold draws a closable top bar over
 * a divider and a centered toast in the floating button slot. The body depends on the screen
 * state: either a dock and order picker that calls launchOrder, or a dock card whose click opens a
 * site info dialog. An error in either state shows an error toast through the view model's toast
 * manager.
 */
package unnamed

import android.app.Activity

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FabPosition
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.compose.ui.withoutkiosk.models.WithoutKioskLaunchOrderUiState
import com.lanlevio.chronodrive.compose.ui.withoutkiosk.models.WithoutKioskScreenUiState

@Composable
fun WithoutKioskScreen(onCloseRequested: () -> Unit) {
    val viewModelFactory = currentViewModelFactory()
    // The lambda runs only when no WithoutKioskViewModel is stored yet for this owner, building it
    // through the current factory with a SavedStateHandle from the creation extras.
    val viewModel = viewModel<WithoutKioskViewModel> {
        viewModelFactory.create(WithoutKioskViewModel::class.java, createSavedStateHandle())
    }
    val uiState by viewModel.uiStates().collectAsStateWithLifecycle()

    val screenUiState: WithoutKioskScreenUiState = try {
        uiState.filterIsInstance<WithoutKioskScreenUiState>().first()
    } catch (e: NoSuchElementException) {
        // If no state has that type, a plain Exception naming the missing type is thrown, so
        // composition fails with that message.
        throw Exception(
            "There is no uiState matching type " + WithoutKioskScreenUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }
    // The list must hold the launch-order state at index 1 and the toast state at index 2; another
    // type there throws ClassCastException, and a shorter list throws IndexOutOfBoundsException.
    val launchOrderUiState = uiState[1] as WithoutKioskLaunchOrderUiState
    val toastComponentUiState = uiState[2] as ToastComponentUiState
    val trackingManager = viewModel.trackingManager()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column {
                CloseableTopBar(
                    title = stringResource(2132019026),
                    onCloseRequested = onCloseRequested
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = ThemeColors.dividerColor()
                )
            }
        },
        floatingActionButton = {
            ToastComponent(
                modifier = Modifier
                    .padding(bottom = 32.dp)
                    .padding(horizontal = 16.dp),
                manager = viewModel.errorToastManager(),
                uiState = toastComponentUiState
            )
        },
        floatingActionButtonPosition = FabPosition.Center,
    ) { innerPadding ->
        val modifier = Modifier
            .padding(innerPadding)
            .background(color = ThemeColors.background())

        val context = LocalContext.current

        // The key is whether either state is an error, so the effect reruns only when that value
        // flips; an error that follows another error, with no non-error state between them, shows
        // no new toast.
        LaunchedEffect(screenUiState is WithoutKioskScreenUiState.Error || launchOrderUiState is WithoutKioskLaunchOrderUiState.Error) {
            when {
                screenUiState is WithoutKioskScreenUiState.Error || launchOrderUiState is WithoutKioskLaunchOrderUiState.Error -> {
                    // Example: a launch error with errorStatus SITE_NOT_OPEN picks the site-closed
                    // text, while a screen error alone, or any other status, picks the generic
                    // launch error.
                    val errorResId =
                        if ((launchOrderUiState as? WithoutKioskLaunchOrderUiState.Error)?.errorStatus == "SITE_NOT_OPEN") {
                            R.string.kiosk_error_launching_order_site_closed
                        } else {
                            R.string.kiosk_error_launching_order
                        }
                    viewModel.errorToastManager()
                        .showError(context.getString(errorResId))
                }
            }
        }

        // Any other screen state leaves the body empty, while the top bar and toast still show.
        when (screenUiState) {
            is WithoutKioskScreenUiState.WithoutDock -> {
                // needAuth is true while the launch-order state is Loading.
                WithoutKioskWithoutDock(
                    modifier = modifier,
                    docks = screenUiState.possibleDocks,
                    orders = screenUiState.orders,
                    needAuth = launchOrderUiState is WithoutKioskLaunchOrderUiState.Loading,
                    trackingManager = trackingManager,
                    onValidate = { dock, orders ->
                        viewModel.launchOrder(dock, orders)
                    }
                )
            }

            is WithoutKioskScreenUiState.WithDock -> {
                // LocalActivity can be null when no activity hosts this composition, and the card
                // click then does nothing.
                val activity = LocalActivity.current
                WithoutKioskWithDock(
                    modifier = modifier,
                    dockId = screenUiState.dockId,
                    trackingManager = trackingManager,
                    onCardClicked = {
                        showSiteInfoDialog(
                            activity = activity
                        )
                    }
                )
            }

            else -> {}
        }
    }
}

// The site info dialog can only be shown from the main activity.
private fun showSiteInfoDialog(activity: Activity?) {
    // Only a ComposeMainActivity can show the dialog; a null or other activity makes this call a
    // no-op.
    val fragmentActivity = (activity as? ComposeMainActivity)
    if (fragmentActivity != null) {
        HomepageCardDialogFragment.newInstance()
            .show(fragmentActivity.getSupportFragmentManager(), HomepageCardDialogFragment.TAG)

    }
}
