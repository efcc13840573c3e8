/*
 * Declares a type that exposes a NavigationEventDispatcher through one read-only property.
 */
package unnamed

public interface NavigationEventDispatcherOwner {
    public val navigationEventDispatcher: NavigationEventDispatcher
}
