/*
 * Groups the strings a welcome pop-in shows: titles, subtitles, image, button and link labels.
 */
package com.lanlevio.chronodrive.model.lad.welcome

data class LadWelcomeContent(
    val buttonLabel: String,
    val closeLabel: String,
    val image: String,
    val mainTitle: String,
    val subtitle1: String,
    val subtitle2: String,
    val title: String,
    val underButtonLinkLabel: String,
    val underButtonLink: String,
    val uniqueId: String = "PREF_POPIN_LAD"
)
