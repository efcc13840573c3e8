/*
 * Menu entries are built only when BuildFlags is enabled, the selection is not collapsed, the text
 * is non-empty and at least one activity is found. The entries sit between two separators.
 */
package unnamed

import android.content.Context

/** Adds a menu item for each activity that can process the selected text. */
internal fun ComponentCollector.addProcessTextItems(
    context: Context,
    editable: Boolean,
    text: CharSequence,
    selection: TextRange,
) {
    if (!BuildFlags.enabled) {
        return
    }
    if (selection.isCollapsed) return
    if (text.isEmpty()) return

    val resolveInfos = ProcessTextHelper.getSupportedActivities(context)
    if (resolveInfos.isEmpty()) return

    val packageManager = context.packageManager

    addSeparator()
    resolveInfos.forEachIndexed { index, resolveInfo ->
        addItem(
            key = ItemKey(index),
            text = resolveInfo.loadLabel(packageManager).toString(),
        ) {
            // A click passes the text and selection to the shared handler, then calls close.
            ProcessTextHelper.handler.processText(context, resolveInfo, editable, text, selection)
            close()
        }
    }
    addSeparator()
}
