/*
 * Suspends until the hunting game state loads, and only then hands HideLoadingCoroutine to g with
 * Ft0.c().
 */
package com.lanlevio.chronodrive.ui.list.product

import unnamed.Ft0
import unnamed.g

suspend fun LoadDataCoroutine(activity: ProductListActivity) {
    activity.getHuntingGameManager().loadHuntingGameState()
    g(Ft0.c()) { HideLoadingCoroutine(activity) }
}
