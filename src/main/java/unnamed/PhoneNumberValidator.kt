package unnamed

import android.content.Context
import com.lanlevio.chronodrive.R

/** Outcome of checking a mobile number against its country's format. */
enum class PhoneValidationResult { VALID, EMPTY, INVALID }

/**
 * A country's mobile numbers: international [prefix] (e.g. "+33"), digit count of the national
 * number without its trunk "0", and the mobile first digits allowed after it ("" for any).
 */
data class PhoneCountryFormat(
    val prefix: String,
    val label: String,
    val nationalDigits: Int,
    val mobileStarts: String,
)

/**
 * Mobile numbers of the create-account form. The country formats come from the
 * `phone_country_formats` array ("prefix|label|digits|mobile first digits"), the first being the
 * default.
 */
object PhoneNumberValidator {

    fun formats(context: Context): List<PhoneCountryFormat> =
        context.resources.getStringArray(R.array.phone_country_formats).map { line ->
            val (prefix, label, digits, starts) = line.split('|')
            PhoneCountryFormat(prefix, label, digits.toInt(), starts)
        }

    fun defaultPhonePrefix(context: Context): String = formats(context).first().prefix

    fun getCountryFormat(context: Context, prefix: String): PhoneCountryFormat =
        formats(context).firstOrNull { it.prefix == prefix } ?: formats(context).first()

    /** The national digits of [phone]: separators dropped, then the country prefix or trunk 0. */
    private fun nationalNumber(format: PhoneCountryFormat, phone: String): String {
        var digits = phone.filter { it.isDigit() || it == '+' }
        if (digits.startsWith(format.prefix)) digits = digits.removePrefix(format.prefix)
        else if (digits.startsWith("00" + format.prefix.removePrefix("+"))) digits = digits.removePrefix("00" + format.prefix.removePrefix("+"))
        return digits.removePrefix("0")
    }

    fun validate(phone: String, format: PhoneCountryFormat): PhoneValidationResult {
        if (phone.isBlank()) return PhoneValidationResult.EMPTY
        if (phone.any { !it.isDigit() && it !in " .-+" }) return PhoneValidationResult.INVALID
        val national = nationalNumber(format, phone)
        val mobile = format.mobileStarts.isEmpty() || format.mobileStarts.any { national.startsWith(it) }
        return if (national.length == format.nationalDigits && national.all { it.isDigit() } && mobile) {
            PhoneValidationResult.VALID
        } else {
            PhoneValidationResult.INVALID
        }
    }

    /** The number in international form, e.g. "06 12 34 56 78" in France gives "+33612345678". */
    fun format(format: PhoneCountryFormat, phone: String): String = format.prefix + nationalNumber(format, phone)
}
