/*
 * Holds the dispatch screen's state in a private MutableStateFlow and publishes it merged with the
 * error toast's state as combinedUiState. The init block runs performInjection() before any
 * injected field is read, since reading a lateinit property that has not been set throws. It then
 * fills in the logo, the session-expired and account-deleted flags read from saved navigation
 * arguments, and the environment name. Every resume reselects DRIVE delivery mode.
 */
package com.lanlevio.chronodrive.compose.ui.dispatch

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.lanlevio.chronodrive.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import unnamed.AppComponent
import unnamed.AppManager
import unnamed.BaseViewModel
import unnamed.ChronodriveEnvironmentManager
import unnamed.CombinedUiState
import unnamed.DeliveryMode
import unnamed.DeliveryModeManager
import unnamed.DispatchUiState
import unnamed.ErrorToastComponent
import unnamed.ErrorToastComponentUiState
import unnamed.LogoManager
import unnamed.ScreenLifecycleObserver
import unnamed.ScreenLifecycleOwner
import unnamed.derivedStateFlow

class DispatchViewModel(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(), ScreenLifecycleObserver {

    @Inject
    lateinit var appContext:Context
    @Inject lateinit var chronodriveEnvironmentManager: ChronodriveEnvironmentManager
    @Inject lateinit var deliveryModeManager: DeliveryModeManager
    @Inject lateinit var appManager: AppManager
    @Inject lateinit var logoManager: LogoManager

    /**
     * Starts from the default DispatchUiState; init then overwrites logo, the two flags and the
     * environment name.
     */
    private val uiState = MutableStateFlow(DispatchUiState())

    val errorToastComponent = ErrorToastComponent()

    // The current value is read straight from the source states; updates come from combining their flows
    val combinedUiState: StateFlow<CombinedUiState> = run {
        // The order in this array fixes the indexes used below: index 0 must be the
        // DispatchUiState flow and index 1 the toast flow, or the casts fail at runtime.
        val flows = arrayOf<StateFlow<*>>(uiState, errorToastComponent.uiState)
        derivedStateFlow(
            {
                // Builds the snapshot synchronously from the current values, so a collector gets a
                // correct state even before combine emits.
                val values = flows.map { it.value }.toTypedArray()
                CombinedUiState(values[0] as DispatchUiState, values[1] as ErrorToastComponentUiState)
            },
            combine(*flows) { values ->
                CombinedUiState(values[0] as DispatchUiState, values[1] as ErrorToastComponentUiState)
            }
        )
    }

    override fun inject(applicationComponent: AppComponent) = applicationComponent.inject(this)

    init {
        performInjection()

        val logo = logoManager.logo
        setLogo(logo)

        // Comparing with true turns a missing or null argument into false.
        val sessionExpired = savedStateHandle.get<Boolean>("session_expired_arg") == true
        val accountDeleted = savedStateHandle.get<Boolean>("account_deleted_arg") == true

        // If both arguments are true, both flags are set and showMessage is called twice, session
        // message first.
        if (sessionExpired) {
            setSessionExpired(true)
            val message = appContext.getString(R.string.login_session_expired)
            errorToastComponent.showMessage(message)
        }

        if (accountDeleted) {
            setAccountDeleted(true)
            val message = appContext.getString(R.string.remove_account_toast)
            errorToastComponent.showMessage(message)
        }

        val environmentName = chronodriveEnvironmentManager.environmentName
        setEnvironmentName(environmentName)
    }

    /**
     * This setter and the retry, offline and dialog setters also clear sessionExpired and
     * accountDeleted. The flags therefore last only until the next such change, while setLogo and
     * setEnvironmentName leave them alone.
     */
    fun setLoading(value: Boolean) {
        uiState.update {
            it.copy(loading = value, sessionExpired = false, accountDeleted = false)
        }
    }

    fun setRetryable(value: Boolean) {
        uiState.update {
            it.copy(retryable = value, sessionExpired = false, accountDeleted = false)
        }
    }

    fun setOffline(value: Boolean) {
        uiState.update {
            it.copy(offline = value, sessionExpired = false, accountDeleted = false)
        }
    }

    fun setLogo(logo: Int) {
        uiState.update {
            it.copy(logo = logo)
        }
    }

    fun setDialogVisible(dialogVisible: Boolean) {
        uiState.update {
            it.copy(dialogVisible = dialogVisible, sessionExpired = false, accountDeleted = false)
        }
    }

    /**
     * Each resume calls selectDeliveryMode(DRIVE) again, not only the first one.
     */
    override fun onResume(owner: ScreenLifecycleOwner) {
        setDriveMode()
    }

    fun setDriveMode() {
        deliveryModeManager.selectDeliveryMode(DeliveryMode.DRIVE)
    }

    fun setSessionExpired(value: Boolean) {
        uiState.update {
            it.copy(sessionExpired = value)
        }
    }

    fun setAccountDeleted(value: Boolean) {
        uiState.update {
            it.copy(accountDeleted = value)
        }
    }

    fun setEnvironmentName(newEnvironmentName: String) {
        uiState.update {
            it.copy(environmentName = newEnvironmentName)
        }
    }
}
