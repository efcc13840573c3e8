/*
 * Pairs text to find in an answer with its link URL.
 */
package com.lanlevio.chronodrive.model.faq

data class LinkInfo(val textToFind: String, val url: String)
