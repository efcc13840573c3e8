/*
 * Builds an input-method ExtractedText from a TextFieldValue, carrying the whole text and its
 * selection ordered low to high. The single-line flag is set only when no newline appears.
 */
package unnamed

import android.view.inputmethod.ExtractedText
import androidx.compose.ui.text.input.TextFieldValue

fun TextFieldValue.toExtractedText(): ExtractedText =
    ExtractedText().also {
        it.text = text
        it.startOffset = 0
        it.partialEndOffset = text.length
        it.partialStartOffset = -1
        it.selectionStart = selection.min
        it.selectionEnd = selection.max
        it.flags = if ('\n' in text) 0 else ExtractedText.FLAG_SINGLE_LINE
    }
