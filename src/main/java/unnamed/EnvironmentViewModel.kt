/*
 * Keeps the list of configuration environments and the user's chosen one in a StateFlow, and
 * applies the choice by updating two managers and logging the user out. Dependency injection runs
 * in init, before the environment list is first loaded. The UI is expected to call
 * selectEnvironment before saveEnvironment; otherwise saving does nothing.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.model.auth.LogoutReason
import com.lanlevio.chronodrive.model.configuration.ConfigurationOption
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnvironmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val logoutUseCase: LogoutUseCase
) : BaseViewModel() {

    /**
     * These lateinit fields are filled by injection, and reading one before injection throws.
     */
    @Inject
    lateinit var configurationManager: ConfigurationManager

    @Inject
    lateinit var customerSessionManager: CustomerSessionManager

    @Inject
    lateinit var chronodriveEnvironmentManager: ChronodriveEnvironmentManager

    private val _state = MutableStateFlow(
        EnvironmentState()
    )

    val state = _state.asStateFlow()

    init {
        // Injection has to come before the next line, because that line reads
        // configurationManager.
        injectApplicationComponent()

        updateEnvironments(configurationManager.getEnvironments())
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    fun saveEnvironment(callback: () -> Unit) {
        // With no environment selected nothing is launched, so the callback never runs.
        state.value.selectedEnvironment?.let { environment ->
            viewModelScope.launch {
                // Both managers are switched to the new environment before logout, so logout runs
                // after the change.
                chronodriveEnvironmentManager.setEnvironment(environment)
                configurationManager.setEnvironment(environment)

                logoutUseCase.logout(LogoutReason.EnvironmentChange(false))

                // The callback runs on the main thread only after logout returns.
                withContext(Dispatchers.Main) {
                    callback()
                }
            }
        }
    }

    fun updateEnvironments(newEnvironmentList: List<ConfigurationOption>) {
        // Replaces the list but keeps the current selection, even if that selection is no longer
        // in the new list.
        _state.update {
            it.copy(
                environments = newEnvironmentList
            )
        }
    }

    fun selectEnvironment(newSelectedEnvironment: ConfigurationOption) {
        _state.update {
            it.copy(
                selectedEnvironment = newSelectedEnvironment
            )
        }
    }
}
