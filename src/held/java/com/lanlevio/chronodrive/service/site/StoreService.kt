package com.lanlevio.chronodrive.service.site

import unnamed.EJ0
import unnamed.qR0
import unnamed.y02
import unnamed.zV1

interface StoreService {

    @qR0
    @y02("ws/NextSlot")
    fun getNextSlot(@EJ0("shopId") shopId: String,
                    @EJ0("connected") connected: String,
                    @EJ0("userId") userId: String?,
                    @EJ0("v2") v2: String
    ): zV1<String>

}
