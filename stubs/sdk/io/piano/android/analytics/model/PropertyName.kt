/*
 * Stand-in for Piano Analytics (io.piano.android:analytics, not served): the key of an event
 * property.
 */
package io.piano.android.analytics.model

data class PropertyName(val key: String)
