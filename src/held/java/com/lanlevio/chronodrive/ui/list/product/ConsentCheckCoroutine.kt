/*
 * Hides the adapter's loader, then calls onNoConsent only when hasConsent is exactly false, not
 * null.
 */
package com.lanlevio.chronodrive.ui.list.product

suspend fun ConsentCheckCoroutine(activity: ProductListActivity, onNoConsent: () -> Unit) {
    ProductListActivity.getAdapter(activity)?.hideLoading()
    if (activity.getHuntingGameManager().huntingGameState().value.hasConsent == false) onNoConsent()
}
