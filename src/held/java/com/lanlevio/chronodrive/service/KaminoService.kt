package com.lanlevio.chronodrive.service

import unnamed.Call
import unnamed.GET
import unnamed.Url

/**
 * Each call targets a full URL supplied by the caller. The body is left untyped as Void?.
 */
interface KaminoService {
    @GET
    fun track(@Url url: String): Call<Void?>
}
