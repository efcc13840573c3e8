/*
 * Contract for a text toolbar shown over given Bounds with optional copy, paste, cut and
 * select-all callbacks, plus a hide call and a status value.
 */
package unnamed

interface TextToolbar {
    val status: TextToolbarStatus
    
    fun show(
        rect: Bounds,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    )
    
    /**
     * By default ignores onAutofillRequested and shows the plain toolbar.
     */
    fun showWithAutofill(
        rect: Bounds,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
        onAutofillRequested: (() -> Unit)?
    ) = show(
        rect = rect,
        onCopyRequested = onCopyRequested,
        onPasteRequested = onPasteRequested,
        onCutRequested = onCutRequested,
        onSelectAllRequested = onSelectAllRequested,
    )
    
    fun hide()
}
