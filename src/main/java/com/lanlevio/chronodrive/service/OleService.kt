/*
 * Declares one form-encoded POST to ws/chronoplus that sends user id, shop id and the v2 flag,
 * parsing the reply into Ole.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.user.ole.Ole
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.Call

interface OleService {

    @FormUrlEncoded
    @POST("ws/chronoplus")
    fun getOle(@Field("userId") userId: String, @Field("shopId") shopId: String, @Field("v2") v2: Boolean) : Call<Ole>

}
