/*
 * Decides whether a view holds sensitive input by running several independent checks, each of
 * which looks at the text view's input type, its transformation method or its current text.
 * isSensitiveField is the entry point; it accepts any view and then runs the per-kind checks in
 * order. Every check first asks CrashShield whether this class is marked as crashing and answers
 * false if so. Every check also catches any Throwable, hands it to CrashShield and answers false,
 * so a failing check reports "not sensitive" rather than throwing.
 */
package unnamed

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import kotlin.text.Regex

/** Object that detects if the text input element is sensitive or not. */
object SensitiveInputDetector {
    /** Detects if the input fields are sensitive (Password, Credit card, emails, and phones...). */
    @JvmStatic
    fun isSensitiveField(view: View?): Boolean {
        if (CrashShield.isCrashing(SensitiveInputDetector::class.java)) return false
        return try {
            // A null view or any view that is not a TextView is never sensitive. The || chain
            // stops at the first check that returns true, so the text-reading checks (card number,
            // email) run only when the earlier ones fail.
            if (view !is TextView) return false
            isPasswordInput(view = view) ||
                    isCreditCardNumber(view = view) ||
                    isPersonNameInput(view = view) ||
                    isPostalAddressInput(view = view) ||
                    isPhoneInput(view = view) ||
                    isEmailInput(view = view)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, SensitiveInputDetector::class.java)
            false
        }
    }

    fun isCreditCardNumber(view: TextView): Boolean {
        if (CrashShield.isCrashing(this)) return false
        return try {
            // check the input text with only digit is valid luhn number
            val value = ViewTextHelper.textOf(view).replace(Regex("\\s"), "")
            // The length is measured after all whitespace is removed, so "4111 1111 1111 1111"
            // counts as 16 characters and passes this range.
            if (value.length !in 12..19) return false
            var sum = 0
            var doubleDigit = false
            // Walks from the rightmost digit and doubles every second one, starting with the
            // second from the right. For 4111111111111111 the seven doubled ones give 14, the
            // eight plain ones give 8 and the leading 4 doubled gives 8, so the sum is 30 and the
            // check passes.
            for (i in value.length - 1 downTo 0) {
                val c = value[i]
                // Any non-digit left after stripping whitespace, such as a dash, rejects the whole
                // value.
                if (!c.isDigit()) return false
                var digit = c.digitToInt()
                if (doubleDigit) {
                    digit *= 2
                    if (digit > 9) {
                        // Adds the two digits of a doubled value: 7 doubled is 14, which becomes 4
                        // + 1 = 5.
                        digit = digit % 10 + 1
                    }
                }
                sum += digit
                doubleDigit = !doubleDigit
            }
            sum % 10 == 0
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            false
        }
    }

    fun isEmailInput(view: TextView): Boolean {
        if (CrashShield.isCrashing(this)) return false
        return try {
            // text input type is textEmailAddress
            if (view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) return true

            // check the input text is an email address
            val textContent = ViewTextHelper.textOf(view)
            // matches() needs the whole text to be an address, so an address inside a longer
            // sentence does not count.
            !textContent.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(textContent)
                .matches()
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            false
        }
    }

    fun isPasswordInput(view: TextView): Boolean {
        if (CrashShield.isCrashing(this)) return false
        return try {
            // text input type is textPassword
            if (view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) return true
            // This also catches fields whose input type differs from the password constant but
            // which still mask their characters.
            view.transformationMethod is PasswordTransformationMethod
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            false
        }
    }

    fun isPersonNameInput(view: TextView): Boolean {
        if (CrashShield.isCrashing(this)) return false
        return try {
            view.inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            false
        }
    }

    fun isPhoneInput(view: TextView): Boolean {
        if (CrashShield.isCrashing(this)) return false
        return try {
            view.inputType == InputType.TYPE_CLASS_PHONE
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            false
        }
    }

    fun isPostalAddressInput(view: TextView): Boolean {
        if (CrashShield.isCrashing(this)) return false
        return try {
            view.inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            false
        }
    }
}
