/*
 * One block of an FAQ answer: linked text or a bullet list.
 */
package com.lanlevio.chronodrive.model.faq

sealed class AnswerElement {
    data class TextBody(val text: String, val links: List<LinkInfo> = emptyList()) : AnswerElement()
    data class BulletList(val items: List<String>) : AnswerElement()
}
