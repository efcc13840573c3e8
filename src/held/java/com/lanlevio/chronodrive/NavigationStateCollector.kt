/*
 * Pushes each NavigationState from the main view model into MainActivity by updating the state and
 * the bottom navigation badge, then handling any active event.
 */
package com.lanlevio.chronodrive

import kotlinx.coroutines.flow.FlowCollector
import unnamed.NavigationState

class NavigationStateCollector(
    private val activity: MainActivity
) : FlowCollector<NavigationState> {

    private suspend fun handleNavigationState(rp: NavigationState) {
        activity.onNavigationStateChanged(rp)
        activity.updateBadgeStatic(activity.binding.bottomNavigation, rp.badgeCount)

        val lp = rp.activeEvent
        // With no active event, only the state and badge updates run, and the view model is not
        // refreshed.
        if (lp != null) {
            activity.onActiveEvent(lp)
            activity.getActivityMainViewModel().refresh()
        }
    }

    override suspend fun emit(value: NavigationState) {
        handleNavigationState(value)
    }
}
