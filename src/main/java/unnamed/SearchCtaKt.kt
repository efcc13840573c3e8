package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.l
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b
import androidx.compose.ui.Modifier
import androidx.compose.ui.c

fun SearchCta(
    modifier: Modifier?,
    currentCityLabel: String,
    onNewSearchRequested: () -> Unit,
    onClearCurrentCityRequested: () -> Unit,
    onGeolocationRequested: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // Change flags: bit 0 forces a run, then each parameter has its own slot in order (modifier 6,
    // label 48, then the three lambdas 384, 3072 and 24576).
    var dirty = changed
    val restartComposer = composer.i(-666690602)
    val defaultsStartIndex: Int = defaults and 1
    var currentModifier = modifier
    // Record which parameters changed since the last composition.
    if (defaultsStartIndex != 0) {
        // A defaulted modifier gets both bits, 6, which the skip test reads as unchanged, so it is
        // never compared.
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.W(modifier)) 4 else 2) or changed
    }
    // Each slot is filled here only when the caller left it at zero; a caller that already set it
    // is trusted as is.
    if ((changed and 48) == 0) {
        dirty = dirty or (if (restartComposer.W(currentCityLabel)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (restartComposer.H(onNewSearchRequested)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (restartComposer.H(onClearCurrentCityRequested)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (restartComposer.H(onGeolocationRequested)) 16384 else 8192)
    }

    // 9362 is 2+16+128+1024+8192, every slot at its unchanged value with bit 0 clear; any changed
    // slot or the force bit makes this true and the body runs.
    if (restartComposer.q((dirty and 9363) != 9362, dirty and 1)) {
        if (defaultsStartIndex != 0) {
            currentModifier = Modifier.c
        }

        if (b.m()) {
            b.q(-666690602, dirty, -1, "com.lanlevio.chronodrive.compose.ui.store.store_locator.composable.StoreLocatorScreenSearchCta (StoreLocatorScreen.SearchCta.kt:45)")
        }

        val cardShape = ColorHelper.roundedShape(Dimens.dp(8f))
        // Only an empty label means no city; a label of spaces still counts as a city and shows
        // the clear action.
        val hasCity = currentCityLabel.length > 0
        val shadowSize = 2f
        val shadowY = Dimens.dp(shadowSize)
        val shadowX = Dimens.dp(shadowSize)
        // The shadow uses the 8dp rounded shape offset 2dp on both axes. In the flags, dirty shr 3
        // and 112 moves the onNewSearchRequested bits, 128 or 256, down to 16 or 32, the
        // second-argument slot of clickable.
        val clickableBar = ModifierUtils.clickable(
            BackgroundHelper.backgroundDefault(
                Modifiers.clip(
                    ModifierUtils.dropShadow(currentModifier, cardShape, ThemeColors.shadowColor(), shadowX, shadowY, 0.0f, 0.0f, false, false, false, false, 1008, null),
                    cardShape
                ),
                ThemeColors.barColor(),
                null,
                2,
                null
            ),
            onNewSearchRequested,
            restartComposer,
            dirty shr 3 and 112
        )
        val startPadding = 12f
        // This padding comes after clickable, so the 12dp start inset still responds to taps; the
        // same 12dp is reused for the spacer and the circle's end inset.
        val rowModifier = PaddingValuesHelper.padding(clickableBar, Dimens.dp(startPadding), 0.0f, 0.0f, 0.0f, 14, null)
        val horizontalArrangement = Arrangement.a.i()
        val alignments = Alignments.instance
        val rowPolicy = l.b(horizontalArrangement, alignments.top(), restartComposer, 0)
        val rowKeyHash = ComposeLocals.compositeKeyHash(restartComposer, 0).hashCode()
        val rowLocals = restartComposer.t()
        val rowMaterialized = c.e(restartComposer, rowModifier)
        val nodes = ComposeUiNodeCompanion.nodes
        val rowFactory = nodes.factory()
        if (restartComposer.k() == null) {
            ComposeLocals.invalidApplier()
        }
        restartComposer.K()
        if (restartComposer.g()) {
            restartComposer.N(rowFactory)
        } else {
            restartComposer.u()
        }

        val rowUpdater = ComposerUpdater.wrap(restartComposer)
        ComposerUpdater.set(rowUpdater, rowPolicy, nodes.setMeasurePolicy())
        ComposerUpdater.set(rowUpdater, rowLocals, nodes.setCompositionLocals())
        ComposerUpdater.setHash(rowUpdater, rowKeyHash, nodes.setCompositeKeyHash())
        ComposerUpdater.update(rowUpdater, nodes.applyOnChange())
        ComposerUpdater.set(rowUpdater, rowMaterialized, nodes.setModifier())
        val rowScope = BoxScopeHolder.instance
        val base = Modifier.c
        val iconPadding = 13f
        // Only top and bottom get 13dp here; the row's start inset comes from rowModifier.
        val searchIconModifier = PaddingValuesHelper.padding(base, 0.0f, Dimens.dp(iconPadding), 0.0f, Dimens.dp(iconPadding), 5, null)
        val searchIcon = PainterResources.painter(2131231414, restartComposer, 6)
        val painterFlags = ImageRenderFlags.stableFlag
        TextComposable.icon(searchIcon, null, searchIconModifier, 0L, restartComposer, painterFlags or 432, 8)
        SpacerComposable.Spacer(SizeModifiers.width(base, Dimens.dp(startPadding)), restartComposer, 6)
        if (!hasCity) {
            restartComposer.X(824243383)
            // No city: the hint string is shown in heading 3 at 18sp with the hint colour.
            TextWithStyle.text(
                rowScope.align(BoxScope2.weightDefault(rowScope, base, 1.0f, false, 2, null), alignments.centerVertically()),
                StringResources.string(2132018901, restartComposer, 6),
                TextStyle2.copyDefault(TypographyStyles.getHeading3(), 0L, FontSizes.sp(18), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null),
                ThemeColors.hintTextColor(),
                null,
                0L,
                0,
                0,
                null,
                restartComposer,
                3072,
                496
            )
            restartComposer.R()
        } else {
            restartComposer.X(824614763)
            // dirty and 112 passes the label's flags unshifted, since the label is also the second
            // argument here; the label is passed with 1 and the ellipsis overflow.
            TextWithStyle.text(
                rowScope.align(BoxScope2.weightDefault(rowScope, base, 1.0f, false, 2, null), alignments.centerVertically()),
                currentCityLabel,
                TypographyStyles.getTitle2(),
                0L,
                null,
                0L,
                1,
                LayoutUtils.instance.ellipsis(),
                null,
                restartComposer,
                dirty and 112 or 0xd80180,
                312
            )
            restartComposer.R()
        }

        // 48dp square tap target for the clear or geolocation action.
        val actionModifier = SizeModifiers.size(rowScope.align(base, alignments.centerVertically()), Dimens.dp(48f))
        val clearMode = hasCity
        // 2048 and 16384 are the changed values of the two action slots; the handler is rebuilt
        // when clearMode flips or either lambda changes, and reused otherwise.
        val handlerInvalid = restartComposer.b(clearMode) or ((dirty and 7168) == 2048) or ((57344 and dirty) == 16384)
        // Remembered click handler: clears the city when one is set, else asks for geolocation.
        var onAction: Any? = restartComposer.F()
        if (handlerInvalid || onAction === Composer.a_6.a()) {
            onAction = { chooseAction(clearMode, onClearCurrentCityRequested, onGeolocationRequested) }
            restartComposer.v(onAction)
        }
        val actionClickable = ModifierUtils.clickable(actionModifier, onAction as () -> Unit, restartComposer, 0)
        val outerBoxPolicy = BoxLayouts.measurePolicy(alignments.topStart(), false)
        val outerBoxKeyHash = ComposeLocals.compositeKeyHash(restartComposer, 0).hashCode()
        val outerBoxLocals = restartComposer.t()
        val outerBoxMaterialized = c.e(restartComposer, actionClickable)
        val outerBoxFactory = nodes.factory()
        if (restartComposer.k() == null) {
            ComposeLocals.invalidApplier()
        }
        restartComposer.K()
        if (restartComposer.g()) {
            restartComposer.N(outerBoxFactory)
        } else {
            restartComposer.u()
        }

        val outerBoxUpdater = ComposerUpdater.wrap(restartComposer)
        ComposerUpdater.set(outerBoxUpdater, outerBoxPolicy, nodes.setMeasurePolicy())
        ComposerUpdater.set(outerBoxUpdater, outerBoxLocals, nodes.setCompositionLocals())
        ComposerUpdater.setHash(outerBoxUpdater, outerBoxKeyHash, nodes.setCompositeKeyHash())
        ComposerUpdater.update(outerBoxUpdater, nodes.applyOnChange())
        ComposerUpdater.set(outerBoxUpdater, outerBoxMaterialized, nodes.setModifier())

        val boxScope = FidelityBackgroundScope.instance
        // 32dp circle inset 12dp from the end of the 48dp box, leaving 4dp on the start side (48 -
        // 32 - 12).
        val iconBackground = BackgroundHelper.background(
            boxScope.align(SizeModifiers.size(PaddingValuesHelper.padding(base, 0.0f, 0.0f, Dimens.dp(startPadding), 0.0f, 11, null), Dimens.dp(32f)), alignments.centerEnd()),
            ThemeColors.iconBackgroundColor(),
            ColorHelper.fullShape()
        )
        val innerBoxPolicy = BoxLayouts.measurePolicy(alignments.topStart(), false)
        val innerBoxKeyHash = ComposeLocals.compositeKeyHash(restartComposer, 0).hashCode()
        val innerBoxLocals = restartComposer.t()
        val innerBoxMaterialized = c.e(restartComposer, iconBackground)
        val innerBoxFactory = nodes.factory()
        if (restartComposer.k() == null) {
            ComposeLocals.invalidApplier()
        }
        restartComposer.K()
        if (restartComposer.g()) {
            restartComposer.N(innerBoxFactory)
        } else {
            restartComposer.u()
        }

        val innerBoxUpdater = ComposerUpdater.wrap(restartComposer)
        ComposerUpdater.set(innerBoxUpdater, innerBoxPolicy, nodes.setMeasurePolicy())
        ComposerUpdater.set(innerBoxUpdater, innerBoxLocals, nodes.setCompositionLocals())
        ComposerUpdater.setHash(innerBoxUpdater, innerBoxKeyHash, nodes.setCompositeKeyHash())
        ComposerUpdater.update(innerBoxUpdater, nodes.applyOnChange())
        ComposerUpdater.set(innerBoxUpdater, innerBoxMaterialized, nodes.setModifier())

        // Only clear mode forces the icon to 20dp; the geolocation painter keeps its own size.
        val actionIconModifier = ModifierUtils.addIf(
            boxScope.align(base, alignments.center()),
            clearMode,
            { target: Modifier, nested: Composer, flags: Int -> addPadding(target, nested, flags) },
            restartComposer,
            0
        )
        val bitmapPainter = PainterResources.painter(if (clearMode) 2131231296 else 2131231319, restartComposer, 0)
        var contentDescription: String? = null
        // The clear icon is tinted with the bar colour and gets a content description; the
        // geolocation icon has no tint and a null description.
        val tint = if (clearMode) IconColors.Factory.tintDefault(IconColors.factory, ThemeColors.barColor(), 0, 2, null) else null
        if (clearMode) {
            restartComposer.X(-96051700)
            contentDescription = StringResources.string(2132017268, restartComposer, 6)
        } else {
            restartComposer.X(1317437943)
        }
        restartComposer.R()
        ImageComposable.image(bitmapPainter, contentDescription, actionIconModifier, null, null, 0.0f, tint, restartComposer, painterFlags, 56)
        restartComposer.y()
        restartComposer.y()
        restartComposer.y()

        if (b.m()) {
            b.p()
        }
    } else {
        restartComposer.O()
    }
    val scopeUpdater = restartComposer.l()
    if (scopeUpdater != null) {
        val restartModifier = currentModifier
        // The restart lambda captures the resolved modifier with the original changed and defaults
        // values.
        scopeUpdater.updateScope { recomposer: Composer, flags: Int ->
            rebuildSearchCta(
                restartModifier,
                currentCityLabel,
                onNewSearchRequested,
                onClearCurrentCityRequested,
                onGeolocationRequested,
                changed,
                defaults,
                recomposer,
                flags
            )
        }
    }
}

/**
 * Runs the clear callback when a city is shown, otherwise the geolocation one; exactly one of them
 * is called.
 */
fun chooseAction(clearMode: Boolean, onClearCurrentCityRequested: () -> Unit, onGeolocationRequested: () -> Unit) {
    if (clearMode) onClearCurrentCityRequested() else onGeolocationRequested()
}

/**
 * Returns target sized to 20dp square; nothing else is applied.
 */
fun addPadding(target: Modifier, composer: Composer, changed: Int): Modifier {
    composer.X(-1674028958)
    if (b.m()) {
        b.q(-1674028958, changed, -1, "com.lanlevio.chronodrive.compose.ui.store.store_locator.composable.StoreLocatorScreenSearchCta.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StoreLocatorScreen.SearchCta.kt:117)")
    }

    val sized = SizeModifiers.size(target, Dimens.dp(20f))
    if (b.m()) {
        b.p()
    }

    composer.R()
    return sized
}

/**
 * flags is unused; the call is rebuilt from the captured changed value.
 */
fun rebuildSearchCta(
    modifier: Modifier?,
    currentCityLabel: String,
    onNewSearchRequested: () -> Unit,
    onClearCurrentCityRequested: () -> Unit,
    onGeolocationRequested: () -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer,
    flags: Int
) {
    // changed or 1 sets bit 0, so the skip test in SearchCta cannot match 9362 and the restarted
    // call always runs its body.
    SearchCta(modifier, currentCityLabel, onNewSearchRequested, onClearCurrentCityRequested, onGeolocationRequested, composer, RecomposeFlags.rebuildChangedFlags(changed or 1), defaults)
}
