package unnamed

enum class EventType {
    /** A mobile app install event.  */
    MOBILE_APP_INSTALL,

    /** A custom app event, raw value "CUSTOM_APP_EVENTS". */
    CUSTOM,

    /** Any other raw value. */
    OTHER;

    companion object {
        /**
         * Matching is exact and case-sensitive; every unmatched string, empty included, maps to
         * OTHER.
         */
        fun fromRawValue(rawValue: String): EventType
                = when (rawValue) {
            "MOBILE_APP_INSTALL" -> MOBILE_APP_INSTALL
            "CUSTOM_APP_EVENTS" -> CUSTOM
            else -> OTHER
        }
    }
}
