/*
 * Sends a form-encoded POST to ws/editFavourite carrying the products in a single cugs string, the
 * user and shop ids and a v3 flag. The reply is parsed into FavoriteResponse.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.favorite.FavoriteResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.Call

@JvmSuppressWildcards
interface FavoriteService {

    @FormUrlEncoded
    @POST("ws/editFavourite")
    fun updateFavourite(
        @Field("cugs")
        cugs: String,
        @Field("userId")
        userId: String,
        @Field("shopId")
        shopId: String,
        @Field("v3")
        v3: Boolean
    ): Call<FavoriteResponse>
}
