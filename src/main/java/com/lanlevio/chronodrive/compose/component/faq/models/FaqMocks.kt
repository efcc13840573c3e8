/*
 * Sample FAQ data built from the same FaqItem, AnswerElement and LinkInfo types as the real
 * content, all of it public so that single pieces can be used on their own. item1 combines the
 * three answer shapes in order (long text, bullet list, text with a link); items 2 to 4 all use
 * the same simpleAnswer value and differ only in id and question.
 */
package com.lanlevio.chronodrive.compose.component.faq.models

import com.lanlevio.chronodrive.model.faq.AnswerElement
import com.lanlevio.chronodrive.model.faq.FaqItem
import com.lanlevio.chronodrive.model.faq.LinkInfo

/**
 * In linkAnswerText, textToFind equals the text without its leading arrow character.
 */
object FaqMocks {

    // Lien vers Google
    val googleLink = LinkInfo(
        textToFind = "Lien vers une page",
        url = "https://www.google.com"
    )

    // Réponse longue sous forme de TextBody
    val longAnswerText: AnswerElement = AnswerElement.TextBody(
        text = "Réponse liée à la question qui passe à la ligne quand il le faut"
    )

    // Réponse contenant un lien
    val linkAnswerText: AnswerElement = AnswerElement.TextBody(
        text = "→Lien vers une page",
        links = listOf(googleLink)
    )

    // Réponse simple
    val simpleAnswer: AnswerElement = AnswerElement.TextBody(
        text = "Ceci est la réponse simple à la question."
    )

    // Mock de liste à puces
    val bulletListAnswer: AnswerElement = AnswerElement.BulletList(
        items = listOf(
            "Liste n°1",
            "Liste n°2",
            "Liste n°3"
        )
    )

    // ---- Questions mock ----
    val item1 = FaqItem(
        id = 1,
        question = "Question assez longue qui passe sur plusieurs lignes",
        answerContent = listOf(longAnswerText, bulletListAnswer, linkAnswerText)
    )

    val item2 = FaqItem(
        id = 2,
        question = "Question n°2",
        answerContent = listOf(simpleAnswer)
    )

    val item3 = FaqItem(
        id = 3,
        question = "Question n°3",
        answerContent = listOf(simpleAnswer)
    )

    val item4 = FaqItem(
        id = 4,
        question = "Question n°4",
        answerContent = listOf(simpleAnswer)
    )

}
