/*
 * Callback that finishes MainActivity's setup, then starts the consent manager with that activity.
 */
package com.lanlevio.chronodrive

class PostSetupAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishSetup()
        val consentManager = activity.prividexConsentManager
        consentManager.start(activity)
    }
}
