/*
 * Stand-in for Piano Analytics (io.piano.android:analytics, not served): one property of an event,
 * a number, a flag or a text.
 */
package io.piano.android.analytics.model

class Property private constructor(val name: PropertyName, val value: Any) {
    constructor(name: PropertyName, value: Int) : this(name, value as Any)
    constructor(name: PropertyName, value: Long) : this(name, value as Any)
    constructor(name: PropertyName, value: Double) : this(name, value as Any)
    constructor(name: PropertyName, value: Boolean) : this(name, value as Any)
    constructor(name: PropertyName, value: String) : this(name, value as Any)
}
