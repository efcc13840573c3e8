package unnamed

/** The pages of the consent dialog. */
enum class ConsentPage {
    INTRO, RETAILER, CUSTOMIZE, PRIVACY, PARTNER_PRIVACY, PARTNERS
}
