package unnamed

import com.lanlevio.chronodrive.ChronodriveApplication

/**
 * Holds the application component, taken from the application on first access.
 */
internal abstract class AppInjector {
    companion object {
        private lateinit var applicationComponentInstance: ApplicationComponent

        fun getComponent(): ApplicationComponent = getOrCreateComponent()

        /**
         * Fetches the component from the application on the first call only and caches it; later
         * calls return the cached instance. The application instance must exist before the first
         * call.
         */
        fun getOrCreateComponent(): ApplicationComponent {
            if (!::applicationComponentInstance.isInitialized) {
                applicationComponentInstance = ChronodriveApplication.getInstance().getComponent()
            }

            return applicationComponentInstance
        }
    }
}
