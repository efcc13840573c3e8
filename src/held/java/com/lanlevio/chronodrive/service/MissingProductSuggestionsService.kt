package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.missing_product_suggestion.MissingProductSuggestionBody

import kotlin.Unit

import unnamed.Body
import unnamed.POST
import unnamed.Query
import unnamed.Response
import unnamed.Single

/**
 * forceCreation goes in the query string, next to the JSON body.
 */
interface MissingProductSuggestionsService {
    @POST("v1/missing-product-suggestions")
    fun postMissingProductSuggestions(
        @Query("forceCreation") forceCreation : Boolean,
        @Body body: MissingProductSuggestionBody
    ): Single<Response<Unit>>

}
