/*
 * Lists the three states a hunting game push list item can be in.
 */
package com.lanlevio.chronodrive.compose.ui.hunting_game.pushlist.models

enum class HuntingGamePushListItemType {
    COMPLETED,
    IN_PROGRESS,
    NEED_CONSENT;
}
