/*
 * Hides the product adapter's loader, and does nothing when getAdapter returns null.
 */
package com.lanlevio.chronodrive.ui.list.product

suspend fun HideLoadingCoroutine(activity: ProductListActivity) {
    ProductListActivity.getAdapter(activity)?.hideLoading()
}
