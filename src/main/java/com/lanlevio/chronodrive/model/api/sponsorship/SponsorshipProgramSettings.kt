/*
 * Pairs sponsor and sponsored settings, either of which may be null.
 */
package com.lanlevio.chronodrive.model.api.sponsorship

data class SponsorshipProgramSettings(
    val sponsor: Sponsor?,
    val sponsored: SponsoredAmount?
)
