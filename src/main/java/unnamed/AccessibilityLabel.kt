package unnamed

/**
 * The text as a screen reader should say it: on one line (line breaks and runs of spaces become
 * one space), without surrounding blanks.
 */
fun String.toAccessibilityLabel(): String = replace(Regex("\\s+"), " ").trim()
