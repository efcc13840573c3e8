/*
 * Stand-in for Piano Analytics (io.piano.android:analytics, not served): an event to collect, its
 * name and properties.
 */
package io.piano.android.analytics.model

class Event private constructor(val name: String, val properties: List<Property>) {
    class Builder(private val name: String) {
        private val properties = ArrayList<Property>()

        fun properties(properties: Collection<Property>): Builder = apply { this.properties.addAll(properties) }

        fun build(): Event = Event(name, properties.toList())
    }
}
