package unnamed

/**
 * The `ParagraphIntrinsicInfo` class holds a [ParagraphIntrinsics] object together with
 * the range of text of the paragraph.
 *
 * @property intrinsics The paragraph intrinsics
 * @property startIndex The starting index of the text range represented by the paragraph
 * @property endIndex The ending index of the text range represented by the paragraph
 */
data class ParagraphIntrinsicInfo(
    val intrinsics: ParagraphIntrinsics,
    val startIndex: Int,
    val endIndex: Int
)
