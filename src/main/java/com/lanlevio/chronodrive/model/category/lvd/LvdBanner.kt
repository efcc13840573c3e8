/*
 * Wraps an Lvd so it can sit among UnindexedProductListItem rows.
 */
package com.lanlevio.chronodrive.model.category.lvd

import com.lanlevio.chronodrive.model.category.UnindexedProductListItem

data class LvdBanner(val lvd: Lvd) : UnindexedProductListItem
