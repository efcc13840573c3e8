/*
 * Outcomes of adding a list to the cart: success with total and added counts, a failure, or no
 * stock.
 */
package com.lanlevio.chronodrive.model.cart

sealed interface AddListOperationResult {

    data class Success(val productsTotalCount: Int, val productAddedSuccessfullyCount: Int) :
        AddListOperationResult

    /**
     * The error is nullable, so a failure can arrive without any cause.
     */
    data class Failure(val error: Throwable?) : AddListOperationResult
    object NoStockError : AddListOperationResult

}
