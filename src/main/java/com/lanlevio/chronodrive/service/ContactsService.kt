/*
 * Posts a contact-us form body. The Response<Unit> carries only the status, because any reply body
 * is discarded.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.sites.contact.ContactBody

import kotlin.Unit

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Response

interface ContactsService {
    @POST("v1/contacts/contact-us")
    suspend fun postContactAsync(@Body body: ContactBody): Response<Unit>
}
