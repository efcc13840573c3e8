package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.scan.SuggestMobileTrt
import unnamed.EJ0
import unnamed.qR0
import unnamed.y02
import unnamed.zV1

interface SuggestService {

    /**
     * Here v2 is a String, unlike the Boolean v2 flags of other services.
     */
    @qR0
    @y02("ws/SuggestMobileTrt")
    fun postSuggestMobileTrt(@EJ0("ean") ean: String,
                             @EJ0("shopId") shopId: String,
                             @EJ0("userId") userId: String,
                             @EJ0("v2") v2: String
    ): zV1<SuggestMobileTrt>

}
