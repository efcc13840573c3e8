/*
 * Outcomes of a validation: valid, or one of four error kinds.
 */
package unnamed

enum class ValidationResult {
    VALID,
    LENGTH_ERROR,
    MOBILE_ERROR,
    EXISTS_ERROR,
    EMPTY_ERROR
}
