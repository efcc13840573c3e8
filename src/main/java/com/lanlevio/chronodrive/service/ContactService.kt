/*
 * Declares a Retrofit endpoint that submits a contact form as a form-encoded POST and reads the
 * reply body as a String.
 */
package com.lanlevio.chronodrive.service

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Call

interface ContactService {

    /**
     * Kotlin evaluates default arguments at each call, so CODE and DTRECEP reflect the moment the
     * request is built. Calendar.MONTH is zero-based, hence the +1, and DTRECEP uses the device's
     * default time zone.
     */
    @POST("optiext/optiextension.dll")
    @FormUrlEncoded
    fun postContact(
        @Field("IDCLIENT") clientId: String,
        @Field("IDMAG") shopId: String,
        @Field("OBJET") objectSelected: String,
        @Field("MESSAGE") message: String,
        @Field("IDCANAL") cancalId: String = "3",
        // Daily code: year * (month + 1) * day of month
        @Field("CODE") code: String = (Calendar.getInstance().get(Calendar.YEAR) * (Calendar.getInstance().get(Calendar.MONTH) + 1) * Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).toString(),
        @Field("DTRECEP") hourSend: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()),
        @Query("ID") id: String = "CONTACT_API_KEY_PLACEHOLDER"
    ): Call<String>
}
