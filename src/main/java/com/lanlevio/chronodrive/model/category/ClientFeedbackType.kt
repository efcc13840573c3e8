/*
 * Pairs each feedback level with the string sent as its tracking value.
 */
package com.lanlevio.chronodrive.model.category

enum class ClientFeedbackType(val trackingValue: String) {
    POSITIVE("Parfait"),
    NEUTRAL("Pas mal"),
    NEGATIVE("Raté"),
    UNKNOWN("")
}
