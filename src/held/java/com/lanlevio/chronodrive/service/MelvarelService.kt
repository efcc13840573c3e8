package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.melvarel.MelvarelResponse
import unnamed.Av
import unnamed.E22
import unnamed.qB2
import unnamed.y02
import unnamed.zV1

/**
 * Keeps generic types in this interface's JVM signatures free of wildcards.
 */
@JvmSuppressWildcards
interface MelvarelService {
    /**
     * Each {placeholder} in the path matches an E22 parameter of the same name, so rename both
     * sides together.
     */
    @y02("Portal/Api/organizations/{organizationName}/journeys/custom/{journeyId}/entrypoints/{entryPoints}/trigger")
    fun getData(
            @Av
            melvarelBody: qB2,
            @E22("journeyId")
            journeyId: String,
            @E22("entryPoints")
            entryPoints: String,
            @E22("organizationName")
            organizationName: String
    ): zV1<MelvarelResponse>
}
