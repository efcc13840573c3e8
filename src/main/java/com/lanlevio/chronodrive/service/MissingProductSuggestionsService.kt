/*
 * Posts a missing product suggestion, always sending forceCreation as true or false. Because
 * Response sits inside Single, an error status arrives as an emission rather than through onError.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.missing_product_suggestion.MissingProductSuggestionBody

import kotlin.Unit

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Response
import io.reactivex.rxjava3.core.Single

interface MissingProductSuggestionsService {
    @POST("v1/missing-product-suggestions")
    fun postMissingProductSuggestions(
        @Query("forceCreation") forceCreation : Boolean,
        @Body body: MissingProductSuggestionBody
    ): Single<Response<Unit>>

}
