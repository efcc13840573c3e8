package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.product.dlc.DlcCugs
import retrofit2.http.Query
import retrofit2.http.POST
import retrofit2.Call

interface DlcService {

    /**
     * Unlike the sibling services, it carries no FormUrlEncoded and tags its parameters with Query.
     */
    @POST("ws/DlcProducts")
    fun getDlcProducts(@Query("shopId") shopId: String, @Query("v2") v2: Boolean): Call<DlcCugs>

}
