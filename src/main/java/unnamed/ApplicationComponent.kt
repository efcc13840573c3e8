package unnamed

/**
 * The app's dependency graph, as the data classes that inject their members ask it.
 */
interface ApplicationComponent {
    fun inject(cmsHeaderInterceptor: CmsHeaderInterceptor)

    fun inject(reachFiveAuthenticator: ReachFiveAuthenticator)
}
