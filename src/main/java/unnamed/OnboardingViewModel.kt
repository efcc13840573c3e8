package unnamed

import androidx.lifecycle.SavedStateHandle
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum

/**
 * The first-run onboarding. Opening it counts as seen (the launch sends a first run here until
 * PREF_ONBOARDING_SEEN is set); each page shown and a skip are tracked.
 */
class OnboardingViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
    private val trackingManager: TrackingManager,
) : BaseViewModel() {

    init {
        settingsRepository.enableSetting(SettingsTypeEnum.PREF_ONBOARDING_SEEN)
    }

    fun onPageShown(page: Int) {
        trackingManager.trackScreen("tutoriel", level1 = "etape" + (page + 1))
    }

    fun onSkip() {
        trackingManager.trackOnboardingSkipped()
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) = Unit
}
