package com.lanlevio.chronodrive.model.product.dlc

/**
 * Built upon [DlcCugs], it gives more control over dlc categories
 * @param identifier of the dlc product
 * @param date of the dlc(s)
 * @param reduction of the dlc(s)
 * @param message of the dlc product
 * @param dlcCategories all categories that this dlc product is part of
 * @param order index of the cug in [DlcCugs]
 */
data class DlcProduct(
    var identifier: String,
    var date: String,
    var reduction: String,
    var message: String,
    var dlcCategories: List<String>,
    var order: Int = 0
)
