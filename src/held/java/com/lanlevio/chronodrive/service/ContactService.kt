package com.lanlevio.chronodrive.service

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import unnamed.FormEncoded
import unnamed.FormField
import unnamed.HttpPost
import unnamed.QueryParam
import unnamed.ResponseStream

interface ContactService {

    /**
     * Defaults are evaluated on each call, so CODE and DTRECEP describe the moment of sending, in
     * the device's default time zone. The month is zero-based in Calendar, hence the +1.
     */
    @HttpPost("optiext/optiextension.dll")
    @FormEncoded
    fun postContact(
        @FormField("IDCLIENT") clientId: String,
        @FormField("IDMAG") shopId: String,
        @FormField("OBJET") objectSelected: String,
        @FormField("MESSAGE") message: String,
        @FormField("IDCANAL") cancalId: String = "3",
        // Daily code: year * (month + 1) * day of month
        @FormField("CODE") code: String = (Calendar.getInstance().get(Calendar.YEAR) * (Calendar.getInstance().get(Calendar.MONTH) + 1) * Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).toString(),
        @FormField("DTRECEP") hourSend: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()),
        @QueryParam("ID") id: String = "CONTACT_API_KEY_PLACEHOLDER"
    ): ResponseStream<String>
}
