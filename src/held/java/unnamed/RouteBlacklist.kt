package unnamed

/**
 * A blacklist of failed routes.
 */
class RouteBlacklist {
    private val failedRoutes: MutableSet<Route> = mutableSetOf()

    /**
     * Adds a route to the blacklist of failed routes.
     *
     * @param failedRoute the route to be added to the blacklist
     */
    @Synchronized
    fun addFailedRoute(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    /**
     * Checks whether a route is blacklisted.
     *
     * @param route the route to check
     *
     * @return true if the route is blacklisted, false otherwise
     */
    @Synchronized
    fun isFailedRoute(route: Route): Boolean =
        failedRoutes.contains(route)

    /**
     * Removes a route from the blacklist of failed routes.
     *
     * @param route the route to be removed from the blacklist
     */
    @Synchronized
    fun removeFailedRoute(route: Route) {
        failedRoutes.remove(route)
    }
}
