/*
 * Sends a GET to a caller-supplied URL once the returned Call is executed or enqueued. Any
 * response body is ignored.
 */
package com.lanlevio.chronodrive.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface KaminoService {
    @GET
    fun track(@Url url: String): Call<Void?>
}
