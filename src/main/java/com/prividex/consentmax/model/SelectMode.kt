package com.prividex.consentmax.model

/**
 * This enum represents the user interface modes.
 *
 * It provides two options: checkbox and radio.
 *
 * @property value The string representation of the UI mode.
 */
enum class SelectMode(val value: String) {
    CHECKBOX(value = "checkbox"),
    RADIO(value = "radio");

    companion object {
        /**
         * This method returns the SelectMode enum based on the provided string value.
         * If the provided value does not match any enum value, it returns CHECKBOX.
         *
         * @param value The string value to check against the enum values.
         * @return The corresponding SelectMode enum or CHECKBOX if no match is found.
         */
        fun fromValue(value: String): SelectMode {
            // Only the input is lowercased, so stored values must stay lowercase. For example
            // "RADIO" gives RADIO, while "" gives CHECKBOX.
            return entries.firstOrNull { it.value == value.lowercase() } ?: CHECKBOX
        }
    }
}
