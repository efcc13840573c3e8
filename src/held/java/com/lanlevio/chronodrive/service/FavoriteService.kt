package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.favorite.FavoriteResponse
import unnamed.EJ0
import unnamed.qR0
import unnamed.y02
import unnamed.zV1

/**
 * Keeps generic types in this interface's JVM signatures free of wildcards.
 */
@JvmSuppressWildcards
interface FavoriteService {

    /**
     * This flag is tagged v3, while sibling services send v2, so keep the tag text unchanged.
     */
    @qR0
    @y02("ws/editFavourite")
    fun updateFavourite(
        @EJ0("cugs")
        cugs: String,
        @EJ0("userId")
        userId: String,
        @EJ0("shopId")
        shopId: String,
        @EJ0("v3")
        v3: Boolean
    ): zV1<FavoriteResponse>
}
