/*
 * Declares the Retrofit GET calls that fetch entries for each content type under
 * cms/v3/content_types, with filters passed as query parameters or headers. Every content type has
 * an RxJava Single method, and some also have a suspend method returning Response. The Single
 * methods signal a non-2xx status as an error, while the Response methods return the status and
 * body for the caller to inspect. The calls are independent of each other: they share no state and
 * need no order.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.cms.banner.favorites.CmsFavoritesBannerEntries
import com.lanlevio.chronodrive.model.api.cms.banner.pushlist.CmsPushListEntries
import com.lanlevio.chronodrive.model.api.cms.bubble.CmsBubbleMessageEntries
import com.lanlevio.chronodrive.model.api.cms.category.CmsCategoryHeaderEntries
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageEntries
import com.lanlevio.chronodrive.model.api.cms.homepage.footer.CmsFooterEntries
import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinEntries
import com.lanlevio.chronodrive.model.api.cms.homepage.sticky.CmsStickyMessageEntries
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_result.CmsLadEligibilityResultEntries
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_welcome.CmsLadEligibilityWelcomeEntries
import com.lanlevio.chronodrive.model.api.cms.push_top_basket.CmsPushTopBasketEntries
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryListEntries

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.Response
import io.reactivex.rxjava3.core.Single

interface CmsService {

    /**
     * Welcome and retry read different content types but both decode into
     * CmsLadEligibilityWelcomeEntries, so a change to that model affects both calls.
     */
    @GET("cms/v3/content_types/lad_eligibility_welcome/entries")
    fun getLadEligibilityWelcome(): Single<CmsLadEligibilityWelcomeEntries>

    @GET("cms/v3/content_types/lad_eligibility_retry/entries")
    fun getLadEligibilityRetry(): Single<CmsLadEligibilityWelcomeEntries>

    @GET("cms/v3/content_types/lad_eligibility_result_consent/entries")
    fun getLadEligibilityResult(@Query("targetPage") targetPage: String): Single<CmsLadEligibilityResultEntries>

    /**
     * Uses the same path as getLadEligibilityResult. A null delivery type or provider leaves that
     * header off rather than sending it empty, and an HTTP error status comes back in the Response
     * instead of being thrown.
     */
    @GET("cms/v3/content_types/lad_eligibility_result_consent/entries")
    suspend fun getLadEligibilityResultAsync(
        @Query("targetPage") targetPage: String,
        @Header("x-chronodrive-delivery-type") deliveryTypeHeader: String?,
        @Header("x-chronodrive-delivery-provider") deliveryProviderHeader: String?
    ): Response<CmsLadEligibilityResultEntries>

    @GET("cms/v3/content_types/category_header/entries")
    fun getCategoryHeader(@Query("categoryId") categoryId: String): Single<CmsCategoryHeaderEntries>

    @GET("cms/v3/content_types/category_header/entries")
    suspend fun getCategoryHeaderAsync(@Query("categoryId") categoryId: String): Response<CmsCategoryHeaderEntries>

    /**
     * A null categoryId drops that query parameter, so the request filters by targetPage alone.
     */
    @GET("cms/v3/content_types/bubble_message/entries")
    fun getBubbleMessage(@Query("targetPage") targetPage: String, @Query("categoryId") categoryId: String?): Single<CmsBubbleMessageEntries>

    @GET("cms/v3/content_types/popin/entries")
    fun getPopin(): Single<CmsPopinEntries>

    @GET("cms/v3/content_types/footer/entries")
    fun getFooter(): Single<CmsFooterEntries>

    @GET("cms/v3/content_types/homepage/entries")
    fun getHomepage(): Single<CmsHomepageEntries>

    /**
     * cartAmount is sent through its Double toString, so 42.5 with the default targetPage gives
     * cartAmount=42.5&targetPage=gift.
     */
    @GET("cms/v3/content_types/push_top_basket/entries")
    fun getPushTopBasket(@Query("cartAmount") cartAmount: Double, @Query("targetPage") targetPage: String = "gift"): Single<CmsPushTopBasketEntries>

    @GET("cms/v3/content_types/favorites_banner/entries")
    fun getFavoritesBanner(): Single<CmsFavoritesBannerEntries>

    /**
     * A null input is omitted, leaving only categoryId in the query.
     */
    @GET("cms/v3/content_types/push_list/entries")
    fun getPushList(@Query("categoryId") categoryId: String, @Query("input") input: String?): Single<CmsPushListEntries>

    @GET("cms/v3/content_types/stories/entries")
    fun getStories(): Single<CmsStoryListEntries>

    @GET("cms/v3/content_types/homepage/entries")
    suspend fun getHomepageAsync(): Response<CmsHomepageEntries>

    @GET("cms/v3/content_types/sticky_hp/entries")
    fun getHomepageStickyMessage(): Single<CmsStickyMessageEntries>
    @GET("cms/v3/content_types/sticky_hp/entries")
    suspend fun getHomepageStickyMessageAsync(): Response<CmsStickyMessageEntries>
    @GET("cms/v3/content_types/footer/entries")
    suspend fun getFooterAsync(): Response<CmsFooterEntries>

    /**
     * Unlike getBubbleMessage, every filter here is nullable and the search term goes in the input
     * parameter. A call with all three null sends no query parameters at all.
     */
    @GET("cms/v3/content_types/bubble_message/entries")
    suspend fun getBubbleMessageResponse(@Query("targetPage") targetPage: String?, @Query("categoryId") categoryId: String?, @Query("input") searchedTerm: String?): Response<CmsBubbleMessageEntries>
}
