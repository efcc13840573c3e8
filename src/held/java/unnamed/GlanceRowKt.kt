/*
 * Composes a row node for a widget layout by hand, following the Compose runtime's calling
 * convention. GlanceRow folds the changed and defaults bit masks into one dirty value and skips
 * its body when nothing changed. Otherwise it resolves default arguments and creates or reuses a
 * RowScopeBuilder node through RowScopeConstructor. It then applies the modifier and both
 * alignments with the Set*Block objects via NodeUpdater and composes content inside the node. The
 * restart group registers a lambda so the runtime can call GlanceRow again with the resolved
 * values.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

public fun GlanceRow(
    modifier: WidgetModifier?,
    horizontalAlignment: Int,
    verticalAlignment: Int,
    content: (GlanceRowScope, Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var rowModifier: WidgetModifier? = modifier
    var horizontal: Int = horizontalAlignment
    var vertical: Int = verticalAlignment
    val restartComposer: Composer = composer.startRestartGroup(-1618370649)
    // Each bit of "defaults" marks a parameter that takes its default value.
    val modifierDefault: Int = defaults and 1
    // dirty holds two bits per parameter: modifier 2/4, horizontal 16/32, vertical 128/256 and
    // content 1024/2048, with the higher bit marking a change. A default argument sets both bits,
    // and bits the caller already supplied are kept as given.
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(rowModifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val horizontalDefault: Int = defaults and 2
    if (horizontalDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(horizontal)) 32 else 16)
    }
    val verticalDefault: Int = defaults and 4
    if (verticalDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(vertical)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(content)) 2048 else 1024)
    }
    // 0x493 selects bit 0 and the low bit of each pair, and the body is skipped only if the result
    // is 1170. For example, dirty 1170 with every pair unchanged skips, while a changed modifier
    // puts 4 in its pair, giving 1168 after masking, so the row is composed.
    if ((dirty and 0x493) == 1170 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // Defaults are substituted only on this path; on a skip the node keeps what it was given
        // last time.
        if (modifierDefault != 0) {
            rowModifier = WidgetModifier.EMPTY
        }
        if (horizontalDefault != 0) {
            horizontal = GlanceAlignment.DEFAULTS.defaultHorizontal()
        }
        if (verticalDefault != 0) {
            vertical = GlanceAlignment.DEFAULTS.defaultVertical()
        }
        if (isTraceInProgress()) {
            traceEventStart(-1618370649, dirty, -1, "androidx.glance.layout.Row (Row.kt:88)")
        }
        val factory: RowScopeConstructor = RowScopeConstructor
        restartComposer.startReplaceableGroup(578571862)
        restartComposer.startReplaceableGroup(-548224868)
        // The node must be built under an applier of type NodeApplier; any other applier goes to
        // ComposeNodeSupport.invalidApplier before startNode.
        if (restartComposer.applier !is NodeApplier) {
            ComposeNodeSupport.invalidApplier()
        }
        restartComposer.startNode()
        // When inserting, a fresh RowScopeBuilder comes from RowScopeConstructor; on recomposition
        // the existing node is reused and only the setters below update it.
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        val updater: Composer = NodeUpdater.of(restartComposer)
        NodeUpdater.set(updater, rowModifier, SetModifierBlock)
        NodeUpdater.set(updater, GlanceAlignment.GlanceVertical.box(vertical), SetVerticalAlignmentBlock)
        NodeUpdater.set(updater, GlanceAlignment.GlanceHorizontal.box(horizontal), SetHorizontalAlignmentBlock)
        // shr 6 moves content's pair from 1024/2048 to 16/32, and 0x70 keeps that slot. or 6 fills
        // the scope argument's slot, so an unchanged content gives 16 or 6 = 22.
        content.invoke(GlanceRowScopeInstance.INSTANCE, restartComposer, dirty shr 6 and 0x70 or 6)
        // endNode and both endReplaceableGroup calls mirror the starts above in reverse order,
        // keeping the composer's groups balanced.
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val finalModifier: WidgetModifier? = rowModifier
    val finalHorizontal: Int = horizontal
    val finalVertical: Int = vertical
    // The values are copied into vals so the restart lambda sees the resolved defaults. The lambda
    // passes changed or 1, and with bit 0 set the masked check can never equal 1170, so a
    // restarted call always composes its body.
    restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
        GlanceRow(finalModifier, finalHorizontal, finalVertical, content, nextComposer, changed or 1, defaults)
    }
}
