/*
 * Groups FavoriteCugResponse entries with nb, id and status strings; a no-argument constructor
 * fills in defaults.
 */
package com.lanlevio.chronodrive.model.api.favorite

import unnamed.CollectionUtils

data class FavoriteResponse(
    var cugs: List<FavoriteCugResponse>,
    var nb: String,
    var id: String,
    var status: String = ""
) {

    constructor() : this(CollectionUtils.emptyList(), "", "")

    /**
     * Returns each entry's cug in list order, keeping duplicates.
     */
    fun getCugIds(): List<String> = cugs.map { it.cug }
    fun sizeCug() = cugs.size
}
