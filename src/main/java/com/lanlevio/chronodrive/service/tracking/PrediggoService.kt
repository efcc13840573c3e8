/*
 * Retrofit declarations for three tracking calls, registerUser, track and itemsInteraction. Each
 * appears twice on the same path: once as an RxJava Single emitting the parsed results, and once
 * as a suspend function returning a Response whose body may be null. The API key is a path
 * segment, so every call must supply it.
 */
package com.lanlevio.chronodrive.service.tracking

import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoBody
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoResults
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PrediggoService {
    @POST("{apiKey}/3.0/registerUser")
    fun registerUser(@Path("apiKey") apiKey: String, @Body body: PrediggoBody): Single<PrediggoResults>

    @POST("{apiKey}/3.0/registerUser")
    suspend fun registerUserAsync(@Path("apiKey") apiKey: String, @Body body: PrediggoBody): Response<PrediggoResults?>

    @POST("{apiKey}/3.0/track")
    fun track(@Path("apiKey") apiKey: String, @Body body: PrediggoBody): Single<PrediggoResults>

    @POST("{apiKey}/3.0/track")
    suspend fun trackAsync(@Path("apiKey") apiKey: String, @Body body: PrediggoBody): Response<PrediggoResults?>

    @POST("{apiKey}/3.0/itemsInteraction")
    fun itemsInteraction(@Path("apiKey") apiKey: String, @Body body: PrediggoBody): Single<PrediggoResults>

    @POST("{apiKey}/3.0/itemsInteraction")
    suspend fun itemsInteractionAsync(@Path("apiKey") apiKey: String, @Body body: PrediggoBody): Response<PrediggoResults?>
}
