/*
 * Marker class with no members, recognised only by its type.
 */
package com.lanlevio.chronodrive.model.category

class ProductsLoading
