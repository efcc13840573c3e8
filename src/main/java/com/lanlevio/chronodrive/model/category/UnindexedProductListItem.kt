package com.lanlevio.chronodrive.model.category

/**
 * Marker interface for product list items that are not indexed.
 */
interface UnindexedProductListItem
