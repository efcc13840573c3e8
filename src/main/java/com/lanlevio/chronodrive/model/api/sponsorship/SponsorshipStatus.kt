/*
 * Lists the five states a sponsorship can be in.
 */
package com.lanlevio.chronodrive.model.api.sponsorship

enum class SponsorshipStatus {
    UNKNOWN,
    FULL,
    AVAILABLE,
    NOT_AVAILABLE,
    EXPIRED
}
