/*
 * Five constants for address eligibility outcomes, carrying no data.
 */
package unnamed

enum class AddressEligibilityType {
    WELCOME_SUCCESS,
    WELCOME_KO,
    MODIF_SUCCESS,
    MODIF_KO,
    MODIF_FROM_NON_ELIGIBLE_SUCCESS
}
