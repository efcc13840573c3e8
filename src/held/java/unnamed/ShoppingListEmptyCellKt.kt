package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.platform.LocalContext
import com.lanlevio.chronodrive.model.common.Ratio

/**
 * enabled chooses between two layouts. One is a framed layout with an outer column, a card box and
 * an inner column; the other is a flat column preceded by a divider. Both list the same three
 * items.
 */
public fun DescriptionContent(
    enabled: Boolean,
    composer: Composer,
    changed: Int
) {
    // enabled owns bits 6 of changed: 4 means changed and 2 means unchanged.
    var dirty: Int = changed
    val restartComposer: Composer = composer.startRestartGroup(-911237562)
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(enabled)) 4 else 2) or changed
    }
    // (dirty and 3) equals 2 only when enabled is unchanged and bit 0 is clear.
    if (restartComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -911237562,
                dirty,
                -1,
                "com.lanlevio.chronodrive.compose.ui.common_view.shopping_lists.empty.DescriptionContent (ShoppingListEmptyCell.kt:107)"
            )
        }
        if (enabled) {
            // The two branches use different group keys. Flipping enabled therefore replaces the
            // subtree rather than reusing nodes from the other shape.
            restartComposer.startReplaceGroup(1810199172)
            // The card is 598 wide when the isLandscape resource is true, and 518 otherwise.
            val cardWidth: Float =
                Dimension.of(if (BooleanResources.read(R.bool.isLandscape, restartComposer, 6)) 598f else 518f)
            val base: Modifier.Companion = Modifier
            val columnModifier: Modifier = BackgroundModifiers.background(
                SizeModifiers.fillWidth(base, 0.0f, 1, null),
                AppColors.secondaryBackground(),
                null,
                2,
                null
            )
            val alignments: LayoutAlignment.Defaults = LayoutAlignment.DEFAULTS
            val horizontalAlignment: LayoutAlignment.Horizontal = alignments.mainHorizontal()
            val arrangement: Arrangement = Arrangement
            val columnPolicy = columnMeasurePolicy(arrangement.j(), horizontalAlignment, restartComposer, 48)
            val keyHash: Int = ComposeNodeSupport.currentKeyHash(restartComposer, 0).hashCode()
            val localMap = restartComposer.currentCompositionLocalMap
            val materialized: Modifier = materializeModifier(restartComposer, columnModifier)
            val nodeOps: UiNode.Operations = UiNode.OPERATIONS
            val factory = nodeOps.factory()
            // With no applier, invalidApplier runs before any node is started.
            if (restartComposer.applier == null) {
                ComposeNodeSupport.invalidApplier()
            }
            restartComposer.startReusableNode()
            // A node is created only while inserting. On recomposition the existing node is reused
            // and its properties are updated below.
            if (restartComposer.inserting) {
                restartComposer.createNode(factory)
            } else {
                restartComposer.useNode()
            }
            val updater: Composer = NodeUpdater.of(restartComposer)
            NodeUpdater.set(updater, columnPolicy, nodeOps.setMeasurePolicy())
            NodeUpdater.set(updater, localMap, nodeOps.setLocalMap())
            NodeUpdater.setInt(updater, keyHash, nodeOps.setKeyHash())
            NodeUpdater.initialize(updater, nodeOps.initializer())
            NodeUpdater.set(updater, materialized, nodeOps.setModifier())
            val columnScope: ColumnScopeObject = ColumnScopeObject.INSTANCE
            val largeSpace = 40f
            Spacers.spacer(SizeModifiers.height(base, Dimension.of(largeSpace)), restartComposer, 6)
            val title: String = StringResources.string(
                R.string.shopping_list_description_empty_list,
                restartComposer,
                6
            )
            val titleStyle: TextStyleSpec = HeadingStyles.medium()
            val titleColor: Long = AppColors.titleText()
            HeadingText.render(
                title,
                titleStyle,
                null,
                TextAlignment.box(TextAlignment.OPTIONS.standard()),
                titleColor,
                restartComposer,
                24624,
                4
            )
            val mediumSpace = 16f
            Spacers.spacer(SizeModifiers.height(base, Dimension.of(mediumSpace)), restartComposer, 6)
            // The padding is applied after the rounded background, so the 20 sits inside the
            // surface, which has 16 corners.
            val cardModifier: Modifier = PaddingModifiers.padding(
                BackgroundModifiers.backgroundShaped(
                    SizeModifiers.wrapContent(SizeModifiers.width(base, cardWidth), null, false, 3, null),
                    AppColors.surface(),
                    Shapes.rounded(Dimension.of(mediumSpace))
                ),
                Dimension.of(20f)
            )
            val boxPolicy = BoxLayout.measurePolicy(alignments.boxAlignment(), false)
            val boxKeyHash: Int = ComposeNodeSupport.currentKeyHash(restartComposer, 0).hashCode()
            val boxLocalMap = restartComposer.currentCompositionLocalMap
            val boxMaterialized: Modifier = materializeModifier(restartComposer, cardModifier)
            val boxFactory = nodeOps.factory()
            if (restartComposer.applier == null) {
                ComposeNodeSupport.invalidApplier()
            }
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(boxFactory)
            } else {
                restartComposer.useNode()
            }
            val boxUpdater: Composer = NodeUpdater.of(restartComposer)
            NodeUpdater.set(boxUpdater, boxPolicy, nodeOps.setMeasurePolicy())
            NodeUpdater.set(boxUpdater, boxLocalMap, nodeOps.setLocalMap())
            NodeUpdater.setInt(boxUpdater, boxKeyHash, nodeOps.setKeyHash())
            NodeUpdater.initialize(boxUpdater, nodeOps.initializer())
            NodeUpdater.set(boxUpdater, boxMaterialized, nodeOps.setModifier())
            val boxScope: BoxScopeObject = BoxScopeObject.INSTANCE
            val innerPolicy = columnMeasurePolicy(arrangement.j(), alignments.innerHorizontal(), restartComposer, 0)
            val innerKeyHash: Int = ComposeNodeSupport.currentKeyHash(restartComposer, 0).hashCode()
            val innerLocalMap = restartComposer.currentCompositionLocalMap
            val innerMaterialized: Modifier = materializeModifier(restartComposer, base)
            val innerFactory = nodeOps.factory()
            if (restartComposer.applier == null) {
                ComposeNodeSupport.invalidApplier()
            }
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(innerFactory)
            } else {
                restartComposer.useNode()
            }
            val innerUpdater: Composer = NodeUpdater.of(restartComposer)
            NodeUpdater.set(innerUpdater, innerPolicy, nodeOps.setMeasurePolicy())
            NodeUpdater.set(innerUpdater, innerLocalMap, nodeOps.setLocalMap())
            NodeUpdater.setInt(innerUpdater, innerKeyHash, nodeOps.setKeyHash())
            NodeUpdater.initialize(innerUpdater, nodeOps.initializer())
            NodeUpdater.set(innerUpdater, innerMaterialized, nodeOps.setModifier())
            // Inside the card the items are separated by 16 spacers, in the order description 2,
            // then 1, then 3.
            ItemDescription(
                "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltd35aa696e3b731d4/highlight-list-1",
                R.string.shopping_list_item_description_2,
                restartComposer,
                54
            )
            Spacers.spacer(SizeModifiers.height(base, Dimension.of(mediumSpace)), restartComposer, 6)
            ItemDescription(
                "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt8ffabc582d33ea9b/highlight-wallet-3",
                R.string.shopping_list_item_description_1,
                restartComposer,
                54
            )
            Spacers.spacer(SizeModifiers.height(base, Dimension.of(mediumSpace)), restartComposer, 6)
            ItemDescription(
                "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltf726c4f388157381/highlight-favorites-3",
                R.string.shopping_list_item_description_3,
                restartComposer,
                54
            )
            // These calls close the inner column and then the card box. They must come before the
            // 40 spacer, which belongs to the outer column.
            restartComposer.endNode()
            restartComposer.endNode()
            Spacers.spacer(SizeModifiers.height(base, Dimension.of(largeSpace)), restartComposer, 6)
            // Closes the outer column. This branch opens three nodes, so it needs exactly three
            // endNode calls.
            restartComposer.endNode()
            restartComposer.endReplaceGroup()
        } else {
            restartComposer.startReplaceGroup(1812399335)
            val base: Modifier.Companion = Modifier
            // The flat layout starts with a 30 spacer and a full-width divider 1 high, placed
            // before the padded column.
            Spacers.spacer(SizeModifiers.height(base, Dimension.of(30f)), restartComposer, 6)
            LineDivider.render(
                SizeModifiers.fillWidth(base, 0.0f, 1, null),
                Dimension.of(1f),
                AppColors.divider(),
                restartComposer,
                438,
                0
            )
            val columnModifier: Modifier = PaddingModifiers.padding(base, Dimension.of(20f))
            val horizontalAlignment: LayoutAlignment.Horizontal = LayoutAlignment.DEFAULTS.mainHorizontal()
            val columnPolicy = columnMeasurePolicy(Arrangement.j(), horizontalAlignment, restartComposer, 48)
            val keyHash: Int = ComposeNodeSupport.currentKeyHash(restartComposer, 0).hashCode()
            val localMap = restartComposer.currentCompositionLocalMap
            val materialized: Modifier = materializeModifier(restartComposer, columnModifier)
            val nodeOps: UiNode.Operations = UiNode.OPERATIONS
            val factory = nodeOps.factory()
            if (restartComposer.applier == null) {
                ComposeNodeSupport.invalidApplier()
            }
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(factory)
            } else {
                restartComposer.useNode()
            }
            val updater: Composer = NodeUpdater.of(restartComposer)
            NodeUpdater.set(updater, columnPolicy, nodeOps.setMeasurePolicy())
            NodeUpdater.set(updater, localMap, nodeOps.setLocalMap())
            NodeUpdater.setInt(updater, keyHash, nodeOps.setKeyHash())
            NodeUpdater.initialize(updater, nodeOps.initializer())
            NodeUpdater.set(updater, materialized, nodeOps.setModifier())
            val columnScope: ColumnScopeObject = ColumnScopeObject.INSTANCE
            val title: String = StringResources.string(
                R.string.shopping_list_description_empty_list,
                restartComposer,
                6
            )
            val titleStyle: TextStyleSpec = HeadingStyles.medium()
            val titleColor: Long = AppColors.titleText()
            HeadingText.render(
                title,
                titleStyle,
                null,
                TextAlignment.box(TextAlignment.OPTIONS.standard()),
                titleColor,
                restartComposer,
                24624,
                4
            )
            val space = 16f
            Spacers.spacer(SizeModifiers.height(base, Dimension.of(space)), restartComposer, 6)
            ItemDescription(
                "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltd35aa696e3b731d4/highlight-list-1",
                R.string.shopping_list_item_description_2,
                restartComposer,
                54
            )
            Spacers.spacer(SizeModifiers.height(base, Dimension.of(space)), restartComposer, 6)
            ItemDescription(
                "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt8ffabc582d33ea9b/highlight-wallet-3",
                R.string.shopping_list_item_description_1,
                restartComposer,
                54
            )
            Spacers.spacer(SizeModifiers.height(base, Dimension.of(space)), restartComposer, 6)
            ItemDescription(
                "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltf726c4f388157381/highlight-favorites-3",
                R.string.shopping_list_item_description_3,
                restartComposer,
                54
            )
            // This branch opens only one node, so a single endNode closes it.
            restartComposer.endNode()
            restartComposer.endReplaceGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    // On restart bit 0 is added, so the body runs even when enabled is unchanged.
    restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
        DescriptionContent(enabled, nextComposer, ChangedFlags.update(changed or 1))
    }
}

/**
 * Builds one row: a 50x50 image, an 8 gap, then text that fills the remaining width.
 */
public fun ItemDescription(
    imageUrl: String,
    textRes: Int,
    composer: Composer,
    changed: Int
) {
    val restartComposer: Composer = composer.startRestartGroup(-1762484272)
    var dirty: Int
    // imageUrl owns bits 6 and textRes owns bits 0x30. In each, 4 or 32 means changed and 2 or 16
    // means unchanged.
    if ((changed and 6) == 0) {
        dirty = changed or (if (restartComposer.changed(imageUrl)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(textRes)) 32 else 16)
    }
    // 18 is 2+16, meaning both arguments are unchanged and bit 0 is clear.
    if (restartComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1762484272,
                dirty,
                -1,
                "com.lanlevio.chronodrive.compose.ui.common_view.shopping_lists.empty.ItemDescription (ShoppingListEmptyCell.kt:207)"
            )
        }
        val verticalAlignment: LayoutAlignment.Vertical = LayoutAlignment.DEFAULTS.rowVertical()
        val rowArrangement = Arrangement.e()
        val base: Modifier.Companion = Modifier
        val rowPolicy = rowMeasurePolicy(rowArrangement, verticalAlignment, restartComposer, 54)
        val keyHash: Int = ComposeNodeSupport.currentKeyHash(restartComposer, 0).hashCode()
        val localMap = restartComposer.currentCompositionLocalMap
        val materialized: Modifier = materializeModifier(restartComposer, base)
        val nodeOps: UiNode.Operations = UiNode.OPERATIONS
        val factory = nodeOps.factory()
        if (restartComposer.applier == null) {
            ComposeNodeSupport.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        val updater: Composer = NodeUpdater.of(restartComposer)
        NodeUpdater.set(updater, rowPolicy, nodeOps.setMeasurePolicy())
        NodeUpdater.set(updater, localMap, nodeOps.setLocalMap())
        NodeUpdater.setInt(updater, keyHash, nodeOps.setKeyHash())
        NodeUpdater.initialize(updater, nodeOps.initializer())
        NodeUpdater.set(updater, materialized, nodeOps.setModifier())
        val rowScope: RowScopeObject = RowScopeObject.INSTANCE
        val imageModifier: Modifier = SizeModifiers.square(base, Dimension.of(50f))
        val imageSize: ImageSize = ImageSize.SMALL
        // The 50:50 ratio matches the square size. imageUrl's bits move up three places to the
        // 0x30 slot of its second argument. For example, 4 shl 3 = 32.
        RemoteImage.render(
            imageModifier,
            imageUrl,
            null,
            null,
            Ratio(50, 50),
            imageSize,
            0.0f,
            0.0f,
            null,
            null,
            null,
            null,
            restartComposer,
            dirty shl 3 and 0x70 or 0x30186,
            0,
            4040
        )
        Spacers.spacer(SizeModifiers.width(base, Dimension.of(8f)), restartComposer, 6)
        // A weight of 1.0 gives the text all the width left after the image and the gap. textRes's
        // bits move down three places to slot 6 for the string lookup. For example, 32 shr 3 = 4.
        BodyText.render(
            RowScopeDefaults.weight(rowScope, base, 1.0f, false, 2, null),
            StringResources.string(textRes, restartComposer, dirty shr 3 and 0xe),
            BodyStyles.small(),
            0L,
            null,
            0L,
            0,
            0,
            null,
            restartComposer,
            384,
            504
        )
        restartComposer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
        ItemDescription(imageUrl, textRes, nextComposer, ChangedFlags.update(changed or 1))
    }
}

/**
 * Builds the list name, a message, an illustration, and a button that calls
 * onResumeShoppingRequested. DescriptionContent follows them. Bit 1 of defaults makes the modifier
 * default to Modifier.
 */
public fun ShoppingListEmptyCell(
    modifier: Modifier?,
    shoppingListName: String,
    onResumeShoppingRequested: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty: Int = changed
    val restartComposer: Composer = composer.startRestartGroup(2002583660)
    val modifierDefault: Int = defaults and 1
    // Stays as passed, possibly null, until the body runs, because the default is applied only
    // there.
    var cellModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = changed or 6
        cellModifier = modifier
    } else if ((changed and 6) == 0) {
        cellModifier = modifier
        dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        cellModifier = modifier
    }
    // shoppingListName owns bits 0x30: 32 means changed and 16 means unchanged.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(shoppingListName)) 32 else 16)
    }
    // The callback is checked with changedInstance, by instance, so a new lambda counts as a
    // change even when it behaves the same.
    val dirtyAll: Int = if ((changed and 0x180) == 0) {
        dirty or (if (restartComposer.changedInstance(onResumeShoppingRequested)) 256 else 128)
    } else {
        dirty
    }
    // 146 is 2+16+128, meaning all three arguments are unchanged and bit 0 is clear.
    if (restartComposer.shouldExecute((dirtyAll and 0x93) != 146, dirtyAll and 1)) {
        if (modifierDefault != 0) {
            cellModifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(
                2002583660,
                dirtyAll,
                -1,
                "com.lanlevio.chronodrive.compose.ui.common_view.shopping_lists.empty.ShoppingListEmptyCell (ShoppingListEmptyCell.kt:50)"
            )
        }
        // Read once here, then passed to DescriptionContent as enabled.
        val wideLayout: Boolean = BooleanResources.read(2131034123, restartComposer, 6)
        // resolveUrl below needs this context.
        val context: Context = restartComposer.consume(LocalContext)
        val cellBackground: Modifier = BackgroundModifiers.background(cellModifier, AppColors.surface(), null, 2, null)
        val alignments: LayoutAlignment.Defaults = LayoutAlignment.DEFAULTS
        val outerAlignment: LayoutAlignment.Horizontal = alignments.mainHorizontal()
        val arrangement: Arrangement = Arrangement
        val outerPolicy = columnMeasurePolicy(arrangement.j(), outerAlignment, restartComposer, 48)
        val outerKeyHash: Int = ComposeNodeSupport.currentKeyHash(restartComposer, 0).hashCode()
        val outerLocalMap = restartComposer.currentCompositionLocalMap
        // The outer column draws the surface background over the caller's modifier.
        val outerMaterialized: Modifier = materializeModifier(restartComposer, cellBackground)
        val nodeOps: UiNode.Operations = UiNode.OPERATIONS
        val outerFactory = nodeOps.factory()
        if (restartComposer.applier == null) {
            ComposeNodeSupport.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(outerFactory)
        } else {
            restartComposer.useNode()
        }
        val outerUpdater: Composer = NodeUpdater.of(restartComposer)
        NodeUpdater.set(outerUpdater, outerPolicy, nodeOps.setMeasurePolicy())
        NodeUpdater.set(outerUpdater, outerLocalMap, nodeOps.setLocalMap())
        NodeUpdater.setInt(outerUpdater, outerKeyHash, nodeOps.setKeyHash())
        NodeUpdater.initialize(outerUpdater, nodeOps.initializer())
        NodeUpdater.set(outerUpdater, outerMaterialized, nodeOps.setModifier())
        val columnScope: ColumnScopeApi = ColumnScopeObject.INSTANCE
        val base: Modifier.Companion = Modifier
        val padding = 20f
        val innerModifier: Modifier = PaddingModifiers.padding(base, Dimension.of(padding))
        val innerAlignment: LayoutAlignment.Horizontal = alignments.mainHorizontal()
        val innerPolicy = columnMeasurePolicy(arrangement.j(), innerAlignment, restartComposer, 48)
        val innerKeyHash: Int = ComposeNodeSupport.currentKeyHash(restartComposer, 0).hashCode()
        val innerLocalMap = restartComposer.currentCompositionLocalMap
        val innerMaterialized: Modifier = materializeModifier(restartComposer, innerModifier)
        val innerFactory = nodeOps.factory()
        if (restartComposer.applier == null) {
            ComposeNodeSupport.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(innerFactory)
        } else {
            restartComposer.useNode()
        }
        val innerUpdater: Composer = NodeUpdater.of(restartComposer)
        NodeUpdater.set(innerUpdater, innerPolicy, nodeOps.setMeasurePolicy())
        NodeUpdater.set(innerUpdater, innerLocalMap, nodeOps.setLocalMap())
        NodeUpdater.setInt(innerUpdater, innerKeyHash, nodeOps.setKeyHash())
        NodeUpdater.initialize(innerUpdater, nodeOps.initializer())
        NodeUpdater.set(innerUpdater, innerMaterialized, nodeOps.setModifier())
        // Only the title uses innerHorizontal. Every other child follows the column's
        // mainHorizontal.
        val titleModifier: Modifier = columnScope.align(base, alignments.innerHorizontal())
        // The name's bits move from 0x30 down three places to slot 6, the first argument, and 0x30
        // fills the next slot. For example, 32 shr 3 = 4.
        HeadingText.render(
            shoppingListName,
            TitleStyles.large(),
            titleModifier,
            null,
            0L,
            restartComposer,
            dirtyAll shr 3 and 0xe or 0x30,
            24
        )
        Spacers.spacer(SizeModifiers.height(base, Dimension.of(padding)), restartComposer, 6)
        BodyText.render(
            null,
            StringResources.string(2132017864, restartComposer, 6),
            BodyStyles.regular(),
            0L,
            TextAlignment.box(TextAlignment.OPTIONS.standard()),
            0L,
            0,
            0,
            null,
            restartComposer,
            384,
            489
        )
        Spacers.spacer(SizeModifiers.height(base, Dimension.of(12f)), restartComposer, 6)
        // The illustration is 244 wide and 260 high.
        val imageHeight: Float = Dimension.of(260f)
        val imageModifier: Modifier = SizeModifiers.size(base, Dimension.of(244f), imageHeight)
        val resolver: ImageUrls.Resolver = ImageUrls.RESOLVER
        val category: ImageCategory = ImageCategory.SHOPPING_EMPTY
        // The URL goes through the resolver with the context and the SHOPPING_EMPTY category. The
        // image ratio is taken from the same category.
        val imageUrl: String = ImageUrls.Resolver.resolveUrl(
            resolver,
            context,
            "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blta6b8f83db96fe4b0/empty-list",
            category,
            null,
            null,
            null,
            56,
            null
        )
        val imageSize: ImageSize = ImageSize.LARGE
        RemoteImage.render(
            imageModifier,
            imageUrl,
            null,
            null,
            ImageUrls.Resolver.ratioFor(resolver, category, false, 2, null),
            imageSize,
            0.0f,
            0.0f,
            null,
            null,
            null,
            null,
            restartComposer,
            196992,
            0,
            4040
        )
        // The callback's bits stay at 0x180 because it is the third argument. The 0x380 mask also
        // keeps bit 0x200.
        PrimaryButton.render(
            null,
            StringResources.string(2132017865, restartComposer, 6),
            onResumeShoppingRequested,
            0L,
            0L,
            0L,
            0L,
            0.0f,
            false,
            null,
            null,
            null,
            null,
            null,
            false,
            restartComposer,
            dirtyAll and 0x380,
            0,
            32761
        )
        // Closes the padded inner column, so DescriptionContent sits directly in the outer column,
        // outside the 20 padding.
        restartComposer.endNode()
        // Passing 0 as changed makes DescriptionContent compare enabled itself.
        DescriptionContent(wideLayout, restartComposer, 0)
        restartComposer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    // The restart lambda captures the resolved modifier but passes the original defaults, so the
    // default is applied again on restart.
    val finalModifier: Modifier? = cellModifier
    restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
        ShoppingListEmptyCell(
            finalModifier,
            shoppingListName,
            onResumeShoppingRequested,
            nextComposer,
            ChangedFlags.update(changed or 1),
            defaults
        )
    }
}
