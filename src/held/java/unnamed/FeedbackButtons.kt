/*
 * Draws a validate button and a cancel button in one of two orders, chosen by isStacked, by
 * calling the Composer directly. FeedbackButtons first builds changed2 by filling in a change slot
 * for each of its five parameters. Then it either builds the layout or, when the skip test fails,
 * calls composer.O() instead. Each button's callback is wrapped in a lambda and stored with
 * composer.v, and that lambda is rebuilt when the callback's slot marks it changed. Afterwards a
 * restart lambda is registered that re-enters through RecomposeFeedbackButtons with the caller's
 * original changed value.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.l
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The changed argument holds one three-bit slot per parameter in declaration order: bits 1–3 for
 * modifier, 4–6 for isEnabled, 7–9 for isStacked, 10–12 for onValidate and 13–15 for onCancel,
 * plus bit 0 on its own; a slot the caller leaves at 0 is filled in below.
 */
public fun FeedbackButtons(
    modifier: Modifier,
    isEnabled: Boolean,
    isStacked: Boolean,
    onValidate: () -> Unit,
    onCancel: () -> Unit,
    composer: Composer,
    changed: Int
) {
    // Every later call goes through this returned composer, which shadows the parameter; the key
    // 1646676611 is passed again to androidx.compose.runtime.b.q inside the body.
    val composer = composer.i(1646676611)
    // Change-tracking bits for each parameter, used to decide whether this call can be skipped
    var changed2 = changed
    // A modifier slot already set by the caller is kept; otherwise composer.W(modifier) picks 4 or
    // 2, OR-ed with the whole of changed, so bit 0 and the other caller slots also reach changed2.
    if ((changed and 6) == 0) {
        changed2 = (if (composer.W(modifier)) 4 else 2) or changed
    }
    // The same fill-in repeats for each remaining slot, with a high value (32, 256, 2048, 16384)
    // or a low value (16, 128, 1024, 8192); for example, with changed = 0 and every check low,
    // changed2 ends as 2+16+128+1024+8192 = 9362.
    if ((changed and 48) == 0) {
        changed2 = changed2 or (if (composer.b(isEnabled)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        changed2 = changed2 or (if (composer.b(isStacked)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        changed2 = changed2 or (if (composer.H(onValidate)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        changed2 = changed2 or (if (composer.H(onCancel)) 16384 else 8192)
    }
    // 9363 is 9362 plus bit 0, so the first argument is false only when every slot holds its low
    // value and bit 0 is clear, as in the example above; any high slot or bit 0 makes it true, and
    // changed2 and 1 passes bit 0 separately.
    if (composer.q((changed2 and 9363) != 9362, changed2 and 1)) {
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.q(1646676611, changed2, -1, "com.example.storeapp.compose.ui.common_view.client_feedback.popin.FeedbackButtons (ClientFeedbackViewPopin.Buttons.kt:28)")
        }
        // Here cancel comes first, then a 16f spacer from wze.y, then validate; the other branch
        // puts validate first and cancel after a 6f spacer from wze.i. Each branch opens with
        // composer.X under its own key and closes with composer.y() then composer.R().
        if (isStacked) {
            composer.X(-973352500)
            val modifier1 = wze.h(modifier, 0.0f, 1, null)
            val arrangement = Arrangement
            val verticalAlignment = xl.a.l()
            val column = l.b(arrangement.i(), verticalAlignment, composer, 0)
            val compositionLocalMap = r23.b(composer, 0).hashCode()
            val currentDensity = composer.t()
            val materializedModifier = androidx.compose.ui.c.e(composer, modifier1)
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
            // The five g9h calls write column, currentDensity, the compositionLocalMap hash,
            // factory.a() and materializedModifier, in the same order as in the other branch.
            val updater = g9h.c(composer)
            g9h.i(updater, column, factory.d())
            g9h.i(updater, currentDensity, factory.f())
            g9h.d(updater, compositionLocalMap, factory.c())
            g9h.g(updater, factory.a())
            g9h.i(updater, materializedModifier, factory.e())
            val rowScope = vsd.a
            val modifier2 = tsd.d(rowScope, Modifier, 1.0f, false, 2, null)
            val stringId = eqf.c(2132017998, composer, 6)
            // 57344 masks bits 13–15, the onCancel slot; the result equals 16384 only when the
            // fill-in chose the high value, so 8192 gives false.
            val cancelChanged = (changed2 and 57344) == 16384
            var value = composer.F()
            // A new wrapper around onCancel is stored with composer.v when its slot marks it
            // changed or when composer.F() returned Composer.a.a(); otherwise the object read from
            // composer.F() is cast and passed on.
            if (cancelChanged || value == Composer.a.a()) {
                val function0 = object : Function0<Unit> {
                    override fun invoke() {
                        onCancel()
                    }
                }
                composer.v(function0)
                value = function0
            }
            // In this order, cancel goes through OutlinedTextFieldComposable rather than Button2,
            // and isEnabled is not passed to it.
            OutlinedTextFieldComposable(
                modifier2,
                stringId,
                value as () -> Unit,
                0L,
                0L,
                0L,
                0L,
                false,
                false,
                null,
                null,
                0.0f,
                null,
                null,
                0.0f,
                0.0f,
                null,
                0L,
                0L,
                null,
                0.0f,
                0.0f,
                null,
                composer,
                0,
                0,
                0,
                8388600
            )
            val spacer = wze.y(
                Modifier,
                mz4.s(16f)
            )
            b8f.a(spacer, composer, 6)
            val modifier3 = tsd.d(
                rowScope,
                Modifier,
                1.0f,
                false,
                2,
                null
            )
            val stringId2 = eqf.c(
                2132017470,
                composer,
                6
            )
            // 7168 masks bits 10–12, the onValidate slot, which equals 2048 only when the fill-in
            // chose the high value.
            val validateChanged = (changed2 and 7168) == 2048
            var value2 = composer.F()
            if (validateChanged || value2 == Composer.a.a()) {
                val function0 = object : Function0<Unit> {
                    override fun invoke() {
                        onValidate()
                    }
                }
                composer.v(function0)
                value2 = function0
            }
            // The term changed2 shl 21 and 234881024 moves the isEnabled slot (bits 4–6) to bits
            // 25–27 and drops all other bits; for example, a slot value of 32 becomes 67108864.
            Button2(
                modifier3,
                stringId2,
                value2 as () -> Unit,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                isEnabled,
                null,
                null,
                null,
                null,
                null,
                false,
                composer,
                changed2 shl 21 and 234881024,
                0,
                32504
            )
            composer.y()
            composer.R()
        } else {
            composer.X(-972784704)
            val verticalArrangement = Arrangement.j()
            val horizontalAlignment = xl.a.k()
            val row = androidx.compose.foundation.layout.b.a(verticalArrangement, horizontalAlignment, composer, 0)
            val compositionLocalMap2 = r23.b(composer, 0).hashCode()
            val currentDensity2 = composer.t()
            val materializedModifier2 = androidx.compose.ui.c.e(composer, modifier)
            val factory2 = x53.f0
            val constructor2 = factory2.b()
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
            g9h.i(updater2, row, factory2.d())
            g9h.i(updater2, currentDensity2, factory2.f())
            g9h.d(updater2, compositionLocalMap2, factory2.c())
            g9h.g(updater2, factory2.a())
            g9h.i(updater2, materializedModifier2, factory2.e())
            val columnScope = ws2.a
            val modifier4 = wze.h(
                Modifier,
                0.0f,
                1,
                null
            )
            val stringId = eqf.c(
                2132017470,
                composer,
                6
            )
            val validateChanged = (changed2 and 7168) == 2048
            var value3 = composer.F()
            if (validateChanged || value3 == Composer.a.a()) {
                val function0 = object : Function0<Unit> {
                    override fun invoke() {
                        onValidate()
                    }
                }
                composer.v(function0)
                value3 = function0
            }
            // This is the same validate call as in the stacked order, but its flags also OR in 6,
            // and its modifier comes from wze.h instead of tsd.d.
            Button2(
                modifier4,
                stringId,
                value3 as () -> Unit,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                isEnabled,
                null,
                null,
                null,
                null,
                null,
                false,
                composer,
                (changed2 shl 21 and 234881024) or 6,
                0,
                32504
            )
            val spacer2 = wze.i(
                Modifier,
                mz4.s(6f)
            )
            b8f.a(spacer2, composer, 6)
            val modifier5 = wze.h(
                Modifier,
                0.0f,
                1,
                null
            )
            val stringId2 = eqf.c(
                2132017998,
                composer,
                6
            )
            val cancelChanged = (changed2 and 57344) == 16384
            var value4 = composer.F()
            if (cancelChanged || value4 == Composer.a.a()) {
                val function0 = object : Function0<Unit> {
                    override fun invoke() {
                        onCancel()
                    }
                }
                composer.v(function0)
                value4 = function0
            }
            // The cancel call here passes ThemeColors.cancelButtonColor() and tq2.b.d() in the
            // first two long slots and uses the fixed flags 27654, so no bit of changed2 reaches
            // it.
            Button2(
                modifier5,
                stringId2,
                value4 as () -> Unit,
                ThemeColors.cancelButtonColor(),
                tq2.b.d(),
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
                composer,
                27654,
                0,
                32736
            )
            composer.y()
            composer.R()
        }
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.p()
        }
    } else {
        composer.O()
    }
    // When composer.l() is not null, the lambda handed to its a function re-enters through
    // RecomposeFeedbackButtons with the original changed rather than changed2, so the fill-in runs
    // again against the composer it receives.
    val endRestartGroup = composer.l()
    if (endRestartGroup != null) {
        endRestartGroup.a { composerValue, changedValue ->
            RecomposeFeedbackButtons(
                modifier = modifier,
                isEnabled = isEnabled,
                isStacked = isStacked,
                onValidate = onValidate,
                onCancel = onCancel,
                changed = changed,
                composerValue,
                changedValue
            )
        }
    }
}

public fun RecomposeFeedbackButtons(
    modifier: Modifier,
    isEnabled: Boolean,
    isStacked: Boolean,
    onValidate: () -> Unit,
    onCancel: () -> Unit,
    changed: Int,
    composer: Composer,
    changedFlags: Int
) {
    // Bit 0 is set before acd.a is applied. In the skip test, 9363 includes bit 0 and 9362 does
    // not, so if bit 0 survives, the masked value cannot equal 9362 and the body is built again.
    return FeedbackButtons(
        modifier = modifier,
        isEnabled = isEnabled,
        isStacked = isStacked,
        onValidate = onValidate,
        onCancel = onCancel,
        composer = composer,
        changed = acd.a(changed or 1)
    )
}
