package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.melvarel.MelvarelResponse
import retrofit2.http.Body
import retrofit2.http.Path
import okhttp3.RequestBody
import retrofit2.http.POST
import retrofit2.Call

/**
 * Keeps generic types in this interface's JVM signatures free of wildcards.
 */
@JvmSuppressWildcards
interface MelvarelService {
    /**
     * Each {placeholder} in the path matches a Path parameter of the same name, so rename both
     * sides together.
     */
    @POST("Portal/Api/organizations/{organizationName}/journeys/custom/{journeyId}/entrypoints/{entryPoints}/trigger")
    fun getData(
            @Body
            melvarelBody: RequestBody,
            @Path("journeyId")
            journeyId: String,
            @Path("entryPoints")
            entryPoints: String,
            @Path("organizationName")
            organizationName: String
    ): Call<MelvarelResponse>
}
