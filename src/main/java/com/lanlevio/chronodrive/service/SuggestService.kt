/*
 * Declares one form-encoded POST to ws/SuggestMobileTrt that sends an EAN with shop and user ids
 * and parses the reply into SuggestMobileTrt. Here v2 is a String, so the caller supplies its
 * exact text.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.scan.SuggestMobileTrt
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.Call

interface SuggestService {

    @FormUrlEncoded
    @POST("ws/SuggestMobileTrt")
    fun postSuggestMobileTrt(@Field("ean") ean: String,
                             @Field("shopId") shopId: String,
                             @Field("userId") userId: String,
                             @Field("v2") v2: String
    ): Call<SuggestMobileTrt>

}
