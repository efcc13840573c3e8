package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.user.ole.Ole
import unnamed.EJ0
import unnamed.qR0
import unnamed.y02
import unnamed.zV1

interface OleService {

    /**
     * Takes the same userId, shopId and v2 trio as getFavoriteList.
     */
    @qR0
    @y02("ws/chronoplus")
    fun getOle(@EJ0("userId") userId: String, @EJ0("shopId") shopId: String, @EJ0("v2") v2: Boolean) : zV1<Ole>

}
