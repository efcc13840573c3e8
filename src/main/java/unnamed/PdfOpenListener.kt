package unnamed

/** Opens the document behind a snack's "more" link. */
interface PdfOpenListener {
    fun openPdf()
}
