/*
 * Declares two form-encoded POST calls for favourite lists, one listing a user's lists in a shop
 * and one fetching the detail of the given lists. Both hand back the body as a String for the
 * caller to parse.
 */
package com.lanlevio.chronodrive.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.Call

interface FavoriteListService {

    @FormUrlEncoded
    @POST("ws/DetailOfLists")
    fun getDetailOfFavoriteList(@Field("lists") favoriteListId: String, @Field("userId") userId: String, @Field("shopId") shopId: String, @Field("v2") v2: Boolean) : Call<String>

    @FormUrlEncoded
    @POST("ws/listOfLists")
    fun getFavoriteList(@Field("userId") userId: String, @Field("shopId") shopId: String, @Field("v2") v2: Boolean) : Call<String>

}
