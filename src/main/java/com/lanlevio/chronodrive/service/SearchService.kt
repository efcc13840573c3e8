/*
 * Fetches search suggestions for a term. The Single form errors on a non-2xx status, while the
 * suspend form returns a Response with any status for the caller to check.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.category.SearchSuggestionsRemoteModel

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response
import io.reactivex.rxjava3.core.Single

interface SearchService {
    @GET("v1/search-suggestions")
    fun getSearchSuggestion(@Query("searchTerm") searchTerm: String): Single<SearchSuggestionsRemoteModel>

    @GET("v1/search-suggestions")
    suspend fun getSearchSuggestionAsync(@Query("searchTerm") searchTerm: String): Response<SearchSuggestionsRemoteModel>
}
