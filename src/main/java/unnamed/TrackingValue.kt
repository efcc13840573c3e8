package unnamed

/** The text as analytics values carry it: trimmed and lower-case; null when there is none. */
fun String?.toTrackingValue(): String? = this?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
