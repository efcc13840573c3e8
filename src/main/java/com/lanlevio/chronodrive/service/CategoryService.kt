/*
 * Declares the Retrofit calls for category trees and single-category details, each as an RxJava
 * Single and as a suspending call returning a Response.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.category.CategoriesData
import com.lanlevio.chronodrive.model.category.Category
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoryService {
    /**
     * Level and depth are always sent. A null parentId leaves out fromParentId.
     */
    @GET("v2/categories")
    fun getCategories(
        @Query("level") level: Int,
        @Query("fromParentId") parentId: String?,
        @Query("depth") depth: Int,
    ): Single<CategoriesData>

    @GET("v2/categories")
    suspend fun getCategoriesAsync(
        @Query("level") level: Int,
        @Query("fromParentId") parentId: String?,
        @Query("depth") depth: Int,
    ): Response<CategoriesData>

    /**
     * Fetches one category by id and fails the Single on a non-2xx status.
     */
    @GET("v2/categories/{categoryId}")
    fun getCategoryDetails(
        @Path("categoryId") categoryId: String,
    ): Single<Category>

    @GET("v2/categories/{categoryId}")
    suspend fun getCategoryDetailsAsync(
        @Path("categoryId") categoryId: String,
    ): Response<Category>
}
