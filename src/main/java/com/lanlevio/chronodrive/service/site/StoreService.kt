/*
 * Declares one form-encoded POST to ws/NextSlot that returns the raw body as a String. userId may
 * be null, and Retrofit then leaves that field out of the form.
 */
package com.lanlevio.chronodrive.service.site

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.Call

interface StoreService {

    @FormUrlEncoded
    @POST("ws/NextSlot")
    fun getNextSlot(@Field("shopId") shopId: String,
                    @Field("connected") connected: String,
                    @Field("userId") userId: String?,
                    @Field("v2") v2: String
    ): Call<String>

}
