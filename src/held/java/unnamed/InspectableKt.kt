/*
 * Composes content in inspection mode and hands it, through composition locals, the collection
 * taken from the given record after adding the current composer's G() result.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer

@Composable
internal fun Inspectable(slotTable: androidx.compose.ui.tooling.a, content: @Composable () -> Unit) {
    currentComposer.B()
    // The cast throws unless the record is a CompositionDataRecordImpl.
    val map = (slotTable as CompositionDataRecordImpl).a()
    map.add(currentComposer.G())
    CompositionLocalProvider(
        LocalInspectionMode provides true,
        LocalInspectionTables provides map,
        content = content
    )
}
