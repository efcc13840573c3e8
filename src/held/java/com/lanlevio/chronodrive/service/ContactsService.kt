package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.sites.contact.ContactBody

import kotlin.Unit

import unnamed.Body
import unnamed.POST
import unnamed.Response

/**
 * Only the status matters, since the body type is Unit.
 */
interface ContactsService {
    @POST("v1/contacts/contact-us")
    suspend fun postContactAsync(@Body body: ContactBody): Response<Unit>
}
