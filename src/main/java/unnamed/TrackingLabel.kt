package unnamed

/** The text as the analytics labels carry it: lower case, without surrounding blanks. */
fun String.toTrackingLabel(): String = trim().lowercase()
