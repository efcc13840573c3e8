/*
 * Unindexed product-list item whose only state is a mutable expected height, starting at zero.
 */
package com.lanlevio.chronodrive.model.category

class CategoryFilterBarPlaceholder : UnindexedProductListItem {
    var expectedHeight = 0
}
