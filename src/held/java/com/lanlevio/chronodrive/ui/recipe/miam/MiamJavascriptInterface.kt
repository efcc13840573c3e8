/*
 * Exposes methods that JavaScript in a WebView can call through @JavascriptInterface, and forwards
 * each call to a MiamInterface. Two of them turn a JSON string into objects with Gson before
 * forwarding it.
 */
package com.lanlevio.chronodrive.ui.recipe.miam

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.MiamAnalyticsEventObject
import unnamed.MiamInterface

class MiamJavascriptInterface(private val miamInterface: MiamInterface) {

    @JavascriptInterface
    fun displayToast(message: String, code: String) {
        miamInterface.displayToast(message, code)
    }

    @JavascriptInterface
    fun updateBasketFromMiam(value: String) {
        // The anonymous TypeToken keeps the List<MiamObject> generic type at runtime; for example,
        // [{"id":"a","quantity":2}] becomes one MiamObject.
        val recipeIds = Gson().fromJson<List<MiamObject>>(value, object : TypeToken<List<MiamObject>>() {}.type)
        miamInterface.updateBasket(recipeIds)
    }

    @JavascriptInterface
    fun redirectToLogin() {
        miamInterface.redirectToLogin()
    }

    @JavascriptInterface
    fun redirectToSignup() {
        miamInterface.redirectToSignup()
    }

    @JavascriptInterface
    fun sendEvent(event: String) {
        // A parse or forwarding failure is caught and ignored, so a bad event is dropped without
        // any signal.
        try {
            val analyticsEvent = Gson().fromJson(event, MiamAnalyticsEventObject::class.java)
            miamInterface.sendEvent(analyticsEvent)
        }
        catch (exception: Exception) {}
    }

}
