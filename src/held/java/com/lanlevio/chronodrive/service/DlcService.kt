package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.product.dlc.DlcCugs
import unnamed.pi2
import unnamed.y02
import unnamed.zV1

interface DlcService {

    /**
     * Unlike the sibling services, it carries no qR0 and tags its parameters with pi2.
     */
    @y02("ws/DlcProducts")
    fun getDlcProducts(@pi2("shopId") shopId: String, @pi2("v2") v2: Boolean): zV1<DlcCugs>

}
