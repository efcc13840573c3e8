package com.lanlevio.chronodrive.service

import unnamed.EJ0
import unnamed.qR0
import unnamed.y02
import unnamed.zV1

interface FavoriteListService {

    /**
     * Both calls declare a plain String result rather than a model class.
     */
    @qR0
    @y02("ws/DetailOfLists")
    fun getDetailOfFavoriteList(@EJ0("lists") favoriteListId: String, @EJ0("userId") userId: String, @EJ0("shopId") shopId: String, @EJ0("v2") v2: Boolean) : zV1<String>

    @qR0
    @y02("ws/listOfLists")
    fun getFavoriteList(@EJ0("userId") userId: String, @EJ0("shopId") shopId: String, @EJ0("v2") v2: Boolean) : zV1<String>

}
