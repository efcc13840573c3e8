package unnamed

/**
 * Holds the application component, which the application installs once it has built it.
 */
internal abstract class AppInjector {
    companion object {
        private lateinit var applicationComponentInstance: ApplicationComponent

        fun getComponent(): ApplicationComponent = getOrCreateComponent()

        /**
         * Returns the installed component; it must be installed before the first call.
         */
        fun getOrCreateComponent(): ApplicationComponent {
            return applicationComponentInstance
        }

        fun setComponent(component: ApplicationComponent) {
            applicationComponentInstance = component
        }
    }
}
