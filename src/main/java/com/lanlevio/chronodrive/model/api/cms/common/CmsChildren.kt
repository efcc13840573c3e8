/*
 * Models a recursive CMS rich-text node and flattens it into plain text or a styled Compose
 * AnnotatedString. text() gathers each child's text through textRecursive. richText walks the tree
 * and applies bold and underline spans only at leaves.
 */
package com.lanlevio.chronodrive.model.api.cms.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.google.gson.annotations.SerializedName
import unnamed.QueryTrimmer

data class CmsChildren(
    val children: List<CmsChildren>?,
    val text: String?,
    @SerializedName("bold")
    val bold: Boolean = false,
    @SerializedName("underline")
    val underline: Boolean = false
) {
    // A child without its own text falls back to this node's text.
    private fun textRecursive(): String? = children?.let { allChildren ->
        buildString {
            // Example: text "A" with children [no text, "B"] gives "AB"; a node without children
            // returns its own text.
            allChildren.forEach {
                (it.textRecursive() ?: text)?.let { childText -> append(childText) }
            }
        }
    } ?: text

    /**
     * Puts each child's non-blank recursive text, trimmed by QueryTrimmer, on its own line. A node
     * without children returns its own text or "". An empty children list yields "".
     */
    fun text(): String = children?.let { allChildren ->
        buildString {
            allChildren.forEach { child ->
                child.textRecursive()?.takeIf { !it.isBlank() }?.also { text ->
                    if (isNotBlank()) append("\n")
                    append(QueryTrimmer.trim(text))
                }
            }
        }
    } ?: text ?: ""

    fun richText(
        normalStyle: SpanStyle = SpanStyle(color = Color.Black),
        boldStyle: SpanStyle = SpanStyle(
            color = Color.Black,
            fontWeight = FontWeight.Bold
        ),
        ignoreTrailingWhitespaceChild: Boolean = false
    ): AnnotatedString = buildAnnotatedString {
        children?.let { allChildren ->
            // Optionally drop a trailing blank child.
            if (ignoreTrailingWhitespaceChild
                && allChildren.isNotEmpty()
                && allChildren.last().text().isBlank()
            ) {
                allChildren.dropLast(1)
            } else {
                allChildren
            }
        }?.forEach { append(it.richText(normalStyle, boldStyle, ignoreTrailingWhitespaceChild)) }
            ?: text?.let {
                // Blank leaf text is appended without any style.
                if (it.isBlank()) {
                    append(it)
                } else {
                    withStyle(
                        (if (bold) boldStyle else normalStyle).copy(
                            textDecoration = if (underline) TextDecoration.Underline else null
                        )
                    ) { append(it) }
                }
            }
    }
}
