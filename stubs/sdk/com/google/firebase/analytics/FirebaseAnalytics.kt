/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics; served, but it needs the
 * Firebase project settings that the Gradle plugin generates from the app's google-services file,
 * which does not come with the sources). A plain analytics stand-in: it keeps the user id and user
 * properties the app sets and gives an app instance id made for the process; nothing is collected
 * or sent.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.util.UUID

class FirebaseAnalytics private constructor() {
    private val instanceId: String = UUID.randomUUID().toString().replace("-", "")
    private val userProperties = HashMap<String, String?>()
    private var userId: String? = null

    val appInstanceId: Task<String>
        get() = Tasks.forResult(instanceId)

    fun setUserId(id: String?) {
        userId = id
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    /** Events are taken and dropped: nothing is sent. */
    fun logEvent(name: String, params: Bundle?) = Unit

    companion object {
        internal val instance: FirebaseAnalytics by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}

/** The app's analytics instance, as `Firebase.analytics` gives it. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
