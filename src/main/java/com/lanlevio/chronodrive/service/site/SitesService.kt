/*
 * Retrofit declarations for the site endpoints: a paged list near a city or zip code, one site by
 * id, and posts to a site's contact-us and notifications paths. Each is a suspend call returning a
 * raw Response, so callers check the status and body themselves.
 */
package com.lanlevio.chronodrive.service.site

import com.lanlevio.chronodrive.model.sites.SendEmailBody
import com.lanlevio.chronodrive.model.sites.SiteContent
import com.lanlevio.chronodrive.model.sites.Sites
import com.lanlevio.chronodrive.model.sites.contact.ContactBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SitesService {
    /**
     * Retrofit leaves out null query values, so neither location parameter is sent unless given;
     * the defaults ask for page 1 of 100 sites with status OPENING_SOON or OPEN.
     */
    @GET("v1/sites")
    suspend fun getSitesAsync(
        @Query("nearCityName") nearCityName: String? = null,
        @Query("nearZipCode") nearZipCode: String? = null,
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 100,
        @Query("filter") filter: String = "status:OPENING_SOON|OPEN"
    ): Response<Sites>

    @GET("v1/sites/{id}")
    suspend fun getSiteAsync(
            @Path("id") id: String
    ): Response<SiteContent?>

    @POST("v1/sites/{id}/contact-us")
    suspend fun postContactAsync(
            @Path("id") siteId: String,
            @Body body: ContactBody
    ): Response<Unit?>

    @POST("v1/sites/{id}/notifications")
    suspend fun postSendEmailAsync(
            @Path("id") siteId: String,
            @Body body: SendEmailBody
    ): Response<Unit?>

}
