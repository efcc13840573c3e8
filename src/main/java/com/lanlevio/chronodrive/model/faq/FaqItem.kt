/*
 * An FAQ entry: a question and its answer as ordered blocks.
 */
package com.lanlevio.chronodrive.model.faq

data class FaqItem(
    val id: Int,
    val question: String,
    val answerContent: List<AnswerElement>
)
