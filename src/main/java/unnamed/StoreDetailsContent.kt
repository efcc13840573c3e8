package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

public fun StoreDetailsContent(
    modifier: Modifier,
    imageUrl: String,
    storeName: String,
    storeAddress: String,
    storeEmail: String,
    storePhone: String,
    isCurrentStore: Boolean,
    showSecondary: Boolean,
    isLoadingLocation: Boolean,
    onChangeStoreRequested: () -> Unit,
    onCloseRequested: () -> Unit,
    onContactFormRequested: () -> Unit,
    onOpeningContactFormRequested: () -> Unit,
    onMapNavigationRequested: () -> Unit,
    getFormattedHours: (Weekday) -> String?,
    onChooseStoreRequested: () -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    val composer = composer.i(1330450953)
    // Change-tracking bits for each parameter, used to decide whether this call can be skipped
    var changed2 = changed
    // A slot the caller already filled is kept as given. An empty slot gets 4 when composer.W
    // returns true and 2 otherwise.
    if ((changed and 6) == 0) {
        changed2 = changed or (if (composer.W(modifier)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        changed2 = changed2 or
            (if (composer.W(imageUrl)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        changed2 = changed2 or
            (if (composer.W(storeName)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        changed2 = changed2 or
            (if (composer.W(storeAddress)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        changed2 = changed2 or
            (if (composer.W(storeEmail)) 16384 else 8192)
    }
    if ((changed and 196608) == 0) {
        changed2 = changed2 or
            (if (composer.W(storePhone)) 131072 else 65536)
    }
    if ((changed and 1572864) == 0) {
        changed2 = changed2 or
            (if (composer.b(isCurrentStore)) 1048576 else 524288)
    }
    if ((changed and 12582912) == 0) {
        changed2 = changed2 or
            (if (composer.b(showSecondary)) 8388608 else 4194304)
    }
    if ((changed and 100663296) == 0) {
        changed2 = changed2 or
            (if (composer.b(isLoadingLocation)) 67108864 else 33554432)
    }
    if ((changed and 805306368) == 0) {
        changed2 = changed2 or
            (if (composer.H(onChangeStoreRequested)) 536870912 else 268435456)
    }
    // Second flag word for the six callbacks from onCloseRequested on, using the same 3-bit layout
    // starting again at bit 1.
    var changed3 = changed1
    if ((changed1 and 6) == 0) {
        changed3 = changed3 or (if (composer.H(onCloseRequested)) 4 else 2)
    }
    if ((changed1 and 48) == 0) {
        changed3 = changed3 or
            (if (composer.H(onContactFormRequested)) 32 else 16)
    }
    if ((changed1 and 384) == 0) {
        changed3 = changed3 or
            (if (composer.H(onOpeningContactFormRequested)) 256 else 128)
    }
    if ((changed1 and 3072) == 0) {
        changed3 = changed3 or
            (if (composer.H(onMapNavigationRequested)) 2048 else 1024)
    }
    if ((changed1 and 24576) == 0) {
        changed3 = changed3 or
            (if (composer.H(getFormattedHours)) 16384 else 8192)
    }
    if ((changed1 and 196608) == 0) {
        changed3 = changed3 or
            (if (composer.H(onChooseStoreRequested)) 131072 else 65536)
    }
    // Skip test. Each parameter owns a 3-bit slot starting at bit 1. When every parameter reports
    // 2 ("same"), changed2 = 2 + 16 + 128 + ... + 268435456 = 306783378 and changed3 = 2 + 16 +
    // 128 + 1024 + 8192 + 65536 = 74898. The masks also include bit 0. So any slot reading 4, or a
    // set bit 0, makes the body run, and bit 0 alone is also passed as the second argument.
    if (composer.q((changed2 and 306783379) != 306783378 || (changed3 and 74899) != 74898, changed2 and 1)) {
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.q(
                1330450953,
                changed2,
                changed3,
                "com.example.storeapp.compose.component.store.details.StoreDetailsContent (StoreDetailsContent.kt:49)"
            )
        }
        // Horizontal inset for both dividers: 20 when d7c.a returns true for this resource id,
        // otherwise 0.
        val noPaddingStoreDetailsSheet = mz4.s(if (d7c.a(2131034123, composer, 6)) 20f else 0f)
        val scrollState = d6e.d(0, composer, 0, 1)
        val modifier2 = wze.f(Modifier, 0.0f, 1, null)
        val arrangement = Arrangement
        val verticalArrangement = arrangement.j()
        val alignment = xl.a
        val column = androidx.compose.foundation.layout.b.a(verticalArrangement, alignment.k(), composer, 0)
        val compositionLocalMap = r23.b(composer, 0).hashCode()
        val currentDensity = composer.t()
        val materializedModifier = androidx.compose.ui.c.e(composer, modifier2)
        val factory = x53.f0
        val constructor = factory.b()
        if (composer.k() == null) {
            r23.d()
        }
        composer.K()
        if (composer.g()) {
            composer.N(constructor)
        } else {
            composer.u()
        }
        val updater = g9h.c(composer)
        g9h.i(updater, column, factory.d())
        g9h.i(updater, currentDensity, factory.f())
        g9h.d(updater, compositionLocalMap, factory.c())
        g9h.g(updater, factory.a())
        g9h.i(updater, materializedModifier, factory.e())
        val modifierResult = d6e.i(
            us2.b(ws2.a, modifier, 1.0f, false, 2, null),
            scrollState,
            false,
            null,
            false,
            14,
            null
        )
        val alignment2 = alignment.g()
        val rowAlignment = arrangement.j()
        val row = androidx.compose.foundation.layout.b.a(rowAlignment, alignment2, composer, 48)
        val compositionLocalMap2 = r23.b(composer, 0).hashCode()
        val currentDensity2 = composer.t()
        val materializedModifier2 = androidx.compose.ui.c.e(composer, modifierResult)
        val constructor2 = factory.b()
        if (composer.k() == null) {
            r23.d()
        }
        composer.K()
        if (composer.g()) {
            composer.N(constructor2)
        } else {
            composer.u()
        }
        val updater2 = g9h.c(composer)
        g9h.i(updater2, row, factory.d())
        g9h.i(updater2, currentDensity2, factory.f())
        g9h.d(updater2, compositionLocalMap2, factory.c())
        g9h.g(updater2, factory.a())
        g9h.i(updater2, materializedModifier2, factory.e())
        // Each child gets its own flag word, with our slots moved to its argument positions. 6
        // marks the first argument. imageUrl and storeName keep bits 4-9. isCurrentStore moves
        // down 9 from bits 19-21, onCloseRequested moves up 12 from changed3 bits 1-3, and
        // onChangeStoreRequested moves down 12 from bits 28-30. Reordering parameters here or in
        // the signature means redoing these shifts.
        StoreDetailsHeader(
            Modifier,
            imageUrl,
            storeName,
            isCurrentStore,
            onCloseRequested,
            onChangeStoreRequested,
            composer,
            (changed2 and 112) or 6 or (changed2 and 896) or ((changed2 shr 9) and 7168) or
                ((changed3 shl 12) and 57344) or ((changed2 shr 12) and 458752)
        )
        val modifier3 = wze.A(
            Modifier,
            0.0f,
            mz4.s(456f),
            1,
            null
        )
        val arrangement2 = Arrangement
        val verticalArrangement2 = arrangement2.j()
        val alignment3 = xl.a
        val column2 = androidx.compose.foundation.layout.b.a(
            verticalArrangement2,
            alignment3.k(),
            composer,
            0
        )
        val compositionLocalMap3 = r23.b(composer, 0).hashCode()
        val currentDensity3 = composer.t()
        val materializedModifier3 = androidx.compose.ui.c.e(composer, modifier3)
        val constructor3 = factory.b()
        if (composer.k() == null) {
            r23.d()
        }
        composer.K()
        if (composer.g()) {
            composer.N(constructor3)
        } else {
            composer.u()
        }
        val updater3 = g9h.c(composer)
        g9h.i(updater3, column2, factory.d())
        g9h.i(updater3, currentDensity3, factory.f())
        g9h.d(updater3, compositionLocalMap3, factory.c())
        g9h.g(updater3, factory.a())
        g9h.i(updater3, materializedModifier3, factory.e())
        // While isLoadingLocation is true, an 8-unit spacer takes the place of the contact block
        // and its divider. Address and opening hours below are composed in both cases.
        if (isLoadingLocation) {
            composer.X(-2021555722)
            b8f.a(
                wze.i(Modifier, mz4.s(8f)),
                composer,
                6
            )
            composer.R()
        } else {
            composer.X(-2022166360)
            val spacer = wze.i(
                Modifier,
                mz4.s(32f)
            )
            b8f.a(spacer, composer, 6)
            val paddedModifier = chb.p(
                Modifier,
                mz4.s(20f),
                0.0f,
                2,
                null
            )
            // storeEmail (bits 13-15) and storePhone (bits 16-18) both shift down 6, into argument
            // slots 3 and 4. onContactFormRequested keeps slot 2 of changed3.
            StoreDetailsContact(
                paddedModifier,
                onContactFormRequested,
                storeEmail,
                storePhone,
                composer,
                (changed3 and 112) or 6 or ((changed2 shr 6) and 896) or ((changed2 shr 6) and 7168)
            )
            val spacer2 = wze.i(Modifier, mz4.s(24f))
            b8f.a(spacer2, composer, 6)
            ay4.e(
                chb.p(Modifier, noPaddingStoreDetailsSheet, 0.0f, 2, null),
                0.0f,
                ThemeColors.dividerColor(),
                composer,
                384,
                2
            )
            composer.R()
        }
        val spacer3 = wze.i(Modifier, mz4.s(24f))
        b8f.a(spacer3, composer, 6)
        val paddedModifier2 = chb.p(
            Modifier,
            mz4.s(20f),
            0.0f,
            2,
            null
        )
        // storeAddress shifts down 6 from bits 10-12 to slot 2. onMapNavigationRequested shifts
        // down 3 from changed3 bits 10-12 to slot 3.
        StoreDetailsAddress(
            paddedModifier2,
            storeAddress,
            onMapNavigationRequested,
            composer,
            ((changed2 shr 6) and 112) or 6 or ((changed3 shr 3) and 896),
            0
        )
        val secondSpacer = wze.i(Modifier, mz4.s(24f))
        b8f.a(secondSpacer, composer, 6)
        ay4.e(
            chb.p(Modifier, noPaddingStoreDetailsSheet, 0.0f, 2, null),
            0.0f,
            ThemeColors.dividerColor(),
            composer,
            384,
            2
        )
        val secondSpacer2 = wze.i(Modifier, mz4.s(24f))
        b8f.a(secondSpacer2, composer, 6)
        val paddedModifier3 = chb.p(
            Modifier,
            mz4.s(20f),
            0.0f,
            2,
            null
        )
        // isLoadingLocation shifts down 21 from bits 25-27 to slot 2. getFormattedHours shifts
        // down 6 from changed3 bits 13-15 to slot 3.
        StoreDetailsOpeningHours(
            paddedModifier3,
            isLoadingLocation,
            getFormattedHours,
            0,
            composer,
            ((changed2 shr 21) and 112) or 6 or ((changed3 shr 6) and 896),
            8
        )
        val thirdSpacer = wze.i(Modifier, mz4.s(16f))
        b8f.a(thirdSpacer, composer, 6)
        // These two y() calls and the one after the actions match, in count, the three K() calls
        // above. Moving one changes which enclosing node the following children join.
        composer.y()
        composer.y()
        // Actions are composed only when isCurrentStore is false. Each branch passes a different
        // key number to X.
        if (isCurrentStore) {
            composer.X(-1850246001)
        } else {
            composer.X(-1845467909)
            // First argument is null, so it gets no bits. isLoadingLocation moves down 21 to slot
            // 2, showSecondary moves down 15 from bits 22-24 to slot 3,
            // onOpeningContactFormRequested moves up 3 to slot 4, and onChooseStoreRequested moves
            // down 3 from bits 16-18 to slot 5.
            StoreDetailsActions(
                null,
                isLoadingLocation,
                showSecondary,
                onOpeningContactFormRequested,
                onChooseStoreRequested,
                composer,
                ((changed2 shr 15) and 896) or ((changed2 shr 21) and 112) or ((changed3 shl 3) and 7168) or ((changed3 shr 3) and 57344),
                1
            )
        }
        composer.R()
        composer.y()
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.p()
        }
    } else {
        composer.O()
    }
    // When a restart scope exists, it re-runs this function with the same arguments and the
    // caller's original flag words, not the computed ones.
    val endRestartGroup = composer.l()
    if (endRestartGroup != null) {
        endRestartGroup.a { composerValue, changedValue ->
            RecomposeStoreDetailsContent(
                modifier = modifier,
                imageUrl = imageUrl,
                storeName = storeName,
                storeAddress = storeAddress,
                storeEmail = storeEmail,
                storePhone = storePhone,
                isCurrentStore = isCurrentStore,
                showSecondary = showSecondary,
                isLoadingLocation = isLoadingLocation,
                onChangeStoreRequested = onChangeStoreRequested,
                onCloseRequested = onCloseRequested,
                onContactFormRequested = onContactFormRequested,
                onOpeningContactFormRequested = onOpeningContactFormRequested,
                onMapNavigationRequested = onMapNavigationRequested,
                getFormattedHours = getFormattedHours,
                onChooseStoreRequested = onChooseStoreRequested,
                changed = changed,
                changed1 = changed1,
                composerValue,
                changedValue
            )
        }
    }
}

public fun RecomposeStoreDetailsContent(
    modifier: Modifier,
    imageUrl: String,
    storeName: String,
    storeAddress: String,
    storeEmail: String,
    storePhone: String,
    isCurrentStore: Boolean,
    showSecondary: Boolean,
    isLoadingLocation: Boolean,
    onChangeStoreRequested: () -> Unit,
    onCloseRequested: () -> Unit,
    onContactFormRequested: () -> Unit,
    onOpeningContactFormRequested: () -> Unit,
    onMapNavigationRequested: () -> Unit,
    getFormattedHours: (Weekday) -> String?,
    onChooseStoreRequested: () -> Unit,
    changed: Int,
    changed1: Int,
    composer: Composer,
    changedFlags: Int
) {
    // Sets bit 0 of the first flag word, which the skip test passes as its second argument.
    // changed1 goes through without it.
    return StoreDetailsContent(
        modifier = modifier,
        imageUrl = imageUrl,
        storeName = storeName,
        storeAddress = storeAddress,
        storeEmail = storeEmail,
        storePhone = storePhone,
        isCurrentStore = isCurrentStore,
        showSecondary = showSecondary,
        isLoadingLocation = isLoadingLocation,
        onChangeStoreRequested = onChangeStoreRequested,
        onCloseRequested = onCloseRequested,
        onContactFormRequested = onContactFormRequested,
        onOpeningContactFormRequested = onOpeningContactFormRequested,
        onMapNavigationRequested = onMapNavigationRequested,
        getFormattedHours = getFormattedHours,
        onChooseStoreRequested = onChooseStoreRequested,
        composer = composer,
        changed = acd.a(changed or 1),
        changed1 = acd.a(changed1)
    )
}
