/*
 * Collects the main view model's navigation states into a NavigationStateCollector, suspending
 * while it collects.
 */
package com.lanlevio.chronodrive

class ViewModelObservation(private val activity: MainActivity) {

    suspend fun observe() {
        activity.getActivityMainViewModel().navigationStates().collect(NavigationStateCollector(activity))
    }
}
