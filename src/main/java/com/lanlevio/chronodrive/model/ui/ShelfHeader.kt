/*
 * Title-only header that can sit in product lists as an UnindexedProductListItem.
 */
package com.lanlevio.chronodrive.model.ui

import com.lanlevio.chronodrive.model.category.UnindexedProductListItem

data class ShelfHeader(val title: String) : UnindexedProductListItem
