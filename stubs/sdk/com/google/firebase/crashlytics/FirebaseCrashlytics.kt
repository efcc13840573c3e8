/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics; it needs FirebaseApp
 * initialised from the Firebase project settings that the Gradle plugin generates from the app's
 * google-services file, which does not come with the sources). A plain crash-report stand-in: the
 * messages and caught exceptions the app records go to the Android log; no report is sent.
 */
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.e(TAG, throwable.message.orEmpty(), throwable)
    }

    companion object {
        private const val TAG = "Chronodrive"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
