package unnamed

import java.util.Locale

/**
 * Checks and clean-up of the texts and links that come from the CMS.
 */
object QueryTrimmer {
    /** The CMS text without its leading and trailing blanks. */
    @JvmStatic
    fun trim(text: String): String = text.trim()

    /** A link is usable when it is present and not blank. */
    @JvmStatic
    fun isValid(url: String?): Boolean = !url.isNullOrBlank()

    @JvmStatic
    fun isValidUrl(url: String?): Boolean = isValid(url)

    /** A label as shown after an upper-cased brand: first letter capital, the rest lower case. */
    @JvmStatic
    fun formatLabel(label: String): String =
        label.trim().lowercase(Locale.FRANCE).replaceFirstChar { it.titlecase(Locale.FRANCE) }
}

object StringSanitizer {
    @JvmStatic
    fun isUsable(value: String?): Boolean = !value.isNullOrBlank()

    @JvmStatic
    fun isEmail(value: String?): Boolean = value.isValidEmail()
}

fun String.trimQuery(): String = QueryTrimmer.trim(this)

fun String?.hasValue(): Boolean = !this.isNullOrBlank()

fun String?.isUsable(): Boolean = StringSanitizer.isUsable(this)

fun String?.isValidUrl(): Boolean = QueryTrimmer.isValidUrl(this)

fun hasText(value: String?): Boolean = !value.isNullOrBlank()

/** Collapses every run of blanks (spaces, tabs, line breaks) into one space. */
fun String.normalize(): String = replace(Regex("\\s+"), " ")

/** Orders two possibly-null values, a null coming before any value. */
fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)
