package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.common.Ratio

fun StoreDetailsHeader(
    modifier: Modifier, imageUrl: String, storeName: String, showChangeButton: Boolean, onCloseRequested: () -> Unit, onChangeStoreRequested: () -> Unit, composer: Composer, changed: Int
) {
    // Each parameter owns a three-bit slot in changed, starting at bit 1; bit 0 forces the body to
    // run. Within a slot, 2 means the value is unchanged and 4 means it changed.
    var dirty: Int = changed
    var composer = composer
    composer = composer.startRestartGroup(-1849755912)
    // An empty slot means the caller gave no answer, so the composer compares modifier itself. For
    // example, a changed modifier adds 4 and an unchanged one adds 2.
    if ((changed and 6) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composer.changed(imageUrl)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composer.changed(storeName)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (composer.changed(showChangeButton)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composer.changedInstance(onCloseRequested)) 16384 else 8192)
    }
    if ((196608 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(onChangeStoreRequested)) 131072 else 65536)
    }
    // 74898 is the sum of the "unchanged" bits of all six slots (2+16+128+1024+8192+65536). The
    // body is skipped only when every parameter is unchanged and bit 0 is clear.
    if (composer.shouldExecute((dirty and 74899) != 74898, dirty and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1849755912, dirty, -1, "com.lanlevio.chronodrive.compose.component.store.details.composable.StoreDetailsHeader (StoreDetails.Header.kt:42)"
            )
        }
        val alignments = LayoutAlignment.Companion
        val measurePolicy = BoxLayout.measurePolicy(alignments.topStart(), false)
        val hashCode: Int = java.lang.Long.hashCode(ComposeLocals.compositeKeyHash(composer, 0))
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier: Modifier = androidx.compose.ui.c.e(composer, modifier)
        val node = UiNode.Companion
        val nodeFactory = node.factory()
        // Nodes cannot be emitted without an applier, so this check has to come before the node is
        // created.
        if (composer.applier == null) {
            ComposeLocals.invalidApplier()
        }
        composer.startReusableNode()
        // A node is created only on the first pass. Later passes reuse the existing node and just
        // update it.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val updater: Composer = ComposerUpdater.of(composer)
        // These setters write to the node only when the value differs from what the node already
        // holds.
        ComposerUpdater.set(updater, measurePolicy, node.setMeasurePolicy())
        ComposerUpdater.set(updater, localMap, node.setLocalMap())
        ComposerUpdater.setKeyHash(updater, hashCode, node.setCompositeKeyHash())
        ComposerUpdater.initialize(updater, node.initBlock())
        ComposerUpdater.set(updater, materializedModifier, node.setModifier())
        val boxScope = BoxScope2.instance
        val modifierCompanion: Modifier.Companion = Modifier

        // Passing dirty and 112 hands imageUrl's slot through unchanged, because it is also the
        // second parameter there. The 6 marks the first slot as static, since that modifier is
        // built from constants.
        StoreDetailsHeaderBackground(SizeModifiers.height(modifierCompanion, Dimensions.dp(272f)), imageUrl, composer, (dirty and 112) or 6)
        var closeModifier: Modifier = boxScope.align(modifierCompanion, alignments.topEnd())
        val closeButtonSize = 48f
        closeModifier = SizeModifiers.size(closeModifier, Dimensions.dp(closeButtonSize))
        val closePadding: Float = 16f
        closeModifier = PaddingModifiers.padding(closeModifier, 0.0f, Dimensions.dp(closePadding), Dimensions.dp(closePadding), 0.0f, 9, null)
        // Shifting by 9 moves the two lambda slots down so they line up with the parameter
        // positions of the calls below.
        val dirtyHigh: Int = dirty shr 9
        // Bits 13-15 of dirty land in bits 4-6 here, which is the slot for the second argument,
        // onCloseRequested.
        closeModifier = ClickModifiers.noRippleClickable(closeModifier, onCloseRequested, composer, dirtyHigh and 112)
        IconComposable.icon(
            PainterResource.painter(R.drawable.ic_close, composer, 6),
            StringResources.string(R.string.cd_global_close, composer, 6),
            closeModifier,
            null,
            null,
            0.0f,
            TintFilter.Companion.tint(TintFilter.Companion, AppColors.contentColor(), 0, 2, null),
            composer,
            ImageFlags.stable or 0x180000,
            56
        )
        var columnModifier: Modifier = boxScope.align(modifierCompanion, alignments.bottomCenter())
        val horizontalAlignment = alignments.centerHorizontally()
        val columnMeasurePolicy = androidx.compose.foundation.layout.b.a(Arrangement.j(), horizontalAlignment, composer, 48)
        val columnHashCode: Int = java.lang.Long.hashCode(ComposeLocals.compositeKeyHash(composer, 0))
        val columnLocalMap = composer.currentCompositionLocalMap
        columnModifier = androidx.compose.ui.c.e(composer, columnModifier)
        val columnNodeFactory = node.factory()
        if (composer.applier == null) {
            ComposeLocals.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(columnNodeFactory)
        } else {
            composer.useNode()
        }
        val columnUpdater: Composer = ComposerUpdater.of(composer)
        ComposerUpdater.set(columnUpdater, columnMeasurePolicy, node.setMeasurePolicy())
        ComposerUpdater.set(columnUpdater, columnLocalMap, node.setLocalMap())
        ComposerUpdater.setKeyHash(columnUpdater, columnHashCode, node.setCompositeKeyHash())
        ComposerUpdater.initialize(columnUpdater, node.initBlock())
        ComposerUpdater.set(columnUpdater, columnModifier, node.setModifier())

        TextComponents.label(
            StringResources.string(R.string.store_details_change_store_label, composer, 6),
            LabelStyles.label(),
            null,
            null,
            AppColors.contentColor(),
            composer,
            24624,
            12
        )
        Spacers.spacer(SizeModifiers.height(modifierCompanion, Dimensions.dp(8f)), composer, 6)
        val textStyle = TextStyle2.copy(
            HeadlineStyles.headline(),
            0L,
            0L,
            null,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            FontSizes.sp(26),
            null,
            null,
            null,
            0,
            0,
            null,
            16646143,
            null
        )
        val storeNameColor: Long = AppColors.contentColor()
        // shr 6 and 14 moves storeName's slot (bits 7-9) into the first slot, matching its
        // position as the first argument.
        TextComponents.label(
            storeName,
            textStyle,
            null,
            FontHelper.of(FontHelper.Companion.center()),
            storeNameColor,
            composer,
            (dirty shr 6 and 14) or 24576,
            4
        )
        val spacing = 32f
        Spacers.spacer(
            SizeModifiers.height(modifierCompanion, Dimensions.dp(spacing)), composer, 6
        )
        if (showChangeButton) {
            // The two branches use different group keys, so toggling showChangeButton replaces the
            // content instead of trying to reuse the other branch's slots.
            composer.startReplaceGroup(154242286)
            // dirtyHigh and 0x380 carries onChangeStoreRequested's slot (bits 16-18) into the
            // third-argument slot.
            Button2.button(
                null,
                StringResources.string(R.string.store_details_change_store_button_label, composer, 6),
                onChangeStoreRequested,
                AppColors.backgroundColor(),
                AppColors.contentColor(),
                0L,
                0L,
                Dimensions.dp(24f),
                false,
                R.drawable.ic_chevron_right,
                null,
                null,
                null,
                PaddingModifiers.paddingValues(Dimensions.dp(12f)),
                false,
                composer,
                (dirtyHigh and 0x380) or 0x30c06c00,
                3072,
                23905
            )

            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(154711440)
            // Reserves the space of the change button while it is hidden
            Spacers.spacer(
                SizeModifiers.height(modifierCompanion, Dimensions.dp(closeButtonSize)), composer, 6
            )
            composer.endReplaceGroup()
        }
        Spacers.spacer(
            SizeModifiers.height(modifierCompanion, Dimensions.dp(spacing)), composer, 6
        )
        // The first endNode closes the column and the second closes the outer box. Their order
        // must match the order in which the nodes were started.
        composer.endNode()
        composer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // This lambda recomposes only this function when its state is invalidated. It captures the
        // original changed rather than dirty, so the comparisons run again.
        scope.updateScope { nextComposer: Composer, force: Int ->
            updateStoreDetailsHeader(
                modifier,
                imageUrl,
                storeName,
                showChangeButton,
                onCloseRequested,
                onChangeStoreRequested,
                changed,
                nextComposer,
                force
            )
        }
    }
}

fun updateStoreDetailsHeader(
    modifier: Modifier,
    imageUrl: String,
    storeName: String,
    showChangeButton: Boolean,
    onCloseRequested: () -> Unit,
    onChangeStoreRequested: () -> Unit,
    changed: Int,
    composer: Composer,
    force: Int
) {
    // Setting bit 0 forces the body to run instead of skipping, even if every argument is
    // unchanged.
    StoreDetailsHeader(
        modifier,
        imageUrl,
        storeName,
        showChangeButton,
        onCloseRequested,
        onChangeStoreRequested,
        composer,
        ChangedFlags.update(changed or 1)
    )
}

fun StoreDetailsHeaderBackground(
    modifier: Modifier, imageUrl: String, composer: Composer, changed: Int
) {
    var dirty: Int = changed
    var composer = composer
    composer = composer.startRestartGroup(902402921)
    if ((changed and 6) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composer.changed(imageUrl)) 32 else 16)
    }
    // 18 is the sum of the "unchanged" bits for modifier (2) and imageUrl (16). Bit 0 adds 1 to
    // form the mask 19.
    if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                902402921, dirty, -1, "com.lanlevio.chronodrive.compose.component.store.details.composable.StoreDetailsHeaderBackground (StoreDetails.Header.kt:100)"
            )
        }
        val measurePolicy = BoxLayout.measurePolicy(LayoutAlignment.Companion.topStart(), false)
        val hashCode: Int = java.lang.Long.hashCode(ComposeLocals.compositeKeyHash(composer, 0))
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier: Modifier = androidx.compose.ui.c.e(composer, modifier)
        val node = UiNode.Companion
        val nodeFactory = node.factory()
        if (composer.applier == null) {
            ComposeLocals.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val updater: Composer = ComposerUpdater.of(composer)
        ComposerUpdater.set(updater, measurePolicy, node.setMeasurePolicy())
        ComposerUpdater.set(updater, localMap, node.setLocalMap())
        ComposerUpdater.setKeyHash(updater, hashCode, node.setCompositeKeyHash())
        ComposerUpdater.initialize(updater, node.initBlock())
        ComposerUpdater.set(updater, materializedModifier, node.setModifier())

        val boxScope = BoxScope2.instance
        val modifierCompanion: Modifier.Companion = Modifier

        // The 360:272 ratio matches the 272 dp height the caller gives this box.
        NetworkImage.image(
            SizeModifiers.fillMaxSize(modifierCompanion, 0.0f, 1, null),
            imageUrl,
            null,
            ColorFilterTint.Companion.crop(),
            Ratio(360, 272),
            null,
            0.0f,
            0.0f,
            null,
            null,
            null,
            null,
            composer,
            (dirty and 112) or 0xd86,
            0,
            4064
        )
        // Translucent overlay drawn above the image
        BoxLayout.box(
            BackgroundHelper.background(
                SizeModifiers.fillMaxSize(modifierCompanion, 0.0f, 1, null),
                ColorValues.copy(AppColors.backgroundColor(), 0.2f, 0.0f, 0.0f, 0.0f, 14, null),
                null,
                2,
                null
            ), composer, 6
        )
        // A single endNode closes the box. The image and the overlay are leaves inside it.
        composer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer: Composer, force: Int ->
            updateStoreDetailsHeaderBackground(modifier, imageUrl, changed, nextComposer, force)
        }
    }
}

fun updateStoreDetailsHeaderBackground(
    modifier: Modifier,
    imageUrl: String,
    changed: Int,
    composer: Composer,
    force: Int
) {
    StoreDetailsHeaderBackground(
        modifier, imageUrl, composer, ChangedFlags.update(changed or 1)
    )
}
