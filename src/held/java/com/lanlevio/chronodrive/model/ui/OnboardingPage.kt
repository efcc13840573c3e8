/*
 * Describes one onboarding page through resource IDs; title, image and type are required, while
 * the welcome text, subtitle and both buttons may be null.
 */
package com.lanlevio.chronodrive.model.ui

import unnamed.OnboardingPageType

data class OnboardingPage(
    val welcomeResourceId: Int? = null,
    val titleResourceId: Int,
    val subtitleResourceId: Int? = null,
    val imageResourceId: Int,
    val primaryButtonResourceId: Int? = null,
    val textButtonResourceId: Int? = null,
    val type: OnboardingPageType,
)
