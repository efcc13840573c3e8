/*
 * Holds an optional hunting game status and step count, with one boolean flag derived from each
 * status value.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

import com.lanlevio.chronodrive.compose.ui.hunting_game.pushlist.models.HuntingGamePushListItemType

data class HuntingGameUiModel(
    val status: HuntingGamePushListItemType? = null,
    val stepCount: Int? = null
) {
    /**
     * These flags are computed once, when the model is built, and a null status makes all three
     * false.
     */
    val isCompleted = status == HuntingGamePushListItemType.COMPLETED
    val isInProgress = status == HuntingGamePushListItemType.IN_PROGRESS
    val isNeedConsent = status == HuntingGamePushListItemType.NEED_CONSENT
}
