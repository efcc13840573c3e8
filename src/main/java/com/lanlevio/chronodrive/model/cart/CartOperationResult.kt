/*
 * Outcomes of one cart operation: success with an optional status, a failure, no stock, maximum
 * quantity reached, or a weight limit.
 */
package com.lanlevio.chronodrive.model.cart

import unnamed.ProductType

sealed interface CartOperationResult {

    data class Success(val status: String? = null) : CartOperationResult
    data class Failure(val error: Throwable?) : CartOperationResult
    object NoStockError : CartOperationResult
    object MaxQuantityReached : CartOperationResult
    /**
     * The category type is nullable, but a limit message is always required.
     */
    data class WeightLimit(
        val limitCategoryType: ProductType?,
        val limitMessage: String
    ) : CartOperationResult
}
