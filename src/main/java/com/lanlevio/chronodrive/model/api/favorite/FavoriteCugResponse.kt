/*
 * Mutable record of qteLV, qte, cug and lv; channels is nullable and defaults to
 * CollectionUtils.emptyList().
 */
package com.lanlevio.chronodrive.model.api.favorite

import unnamed.CollectionUtils

data class FavoriteCugResponse(
    var qteLV: String,
    var qte: String,
    var cug: String,
    var lv: List<String>,
    var channels: List<String>? = CollectionUtils.emptyList()
)
