package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The bit layout matches the other composables: modifier uses 0x6 and defaults bit 1, content uses
 * 0x30. content has no default.
 */
public fun FidelityHeaderStepperContainer(modifier: Modifier?, content: (t41, Composer, Int) -> Unit, composer: Composer, changed: Int, defaults: Int): Unit {
  var dirty: Int = changed
  val currentComposer: Composer = composer.i(-2139088218)
  val modifierDefaulted: Int = defaults and 1
  var currentModifier: Modifier? = modifier
  if (modifierDefaulted != 0) {
    dirty = changed or 6
  } else if ((changed and 6) == 0) {
    dirty = (if (currentComposer.W(modifier)) 4 else 2) or changed
  }

  // content is compared only when the caller has not already supplied its 0x30 bits.
  val contentDirty: Int = if ((changed and 0x30) == 0) dirty or (if (currentComposer.H(content)) 32 else 16) else dirty
  // Recomposition is skipped only when (contentDirty and 0x13) equals 18 and bit 1 is clear.
  if (currentComposer.q((contentDirty and 0x13) != 18, contentDirty and 1)) {
    if (modifierDefaulted != 0) {
      currentModifier = Modifier.c
    }

    if (androidx.compose.runtime.b.m()) {
      androidx.compose.runtime.b.q(-2139088218, contentDirty, -1, "com.example.storeapp.compose.ui.fidelity.composable.success.header.FidelityHeaderStepperContainer (Fidelity.HeaderStepperContainer.kt:25)")
    }

    val verticalArrangement: Arrangement.Vertical = Arrangement.a.j()
    val alignments: xl.a = xl.a_6
    // 54 is passed as the changed value for the arrangement and alignment arguments.
    val columnPolicy: jz9 = androidx.compose.foundation.layout.b.a(verticalArrangement, alignments.j(), currentComposer, 54)
    val columnHash: Int = r23.b(currentComposer, 0).hashCode()
    val columnLocals: o83 = currentComposer.t()
    val columnModifier: Modifier = androidx.compose.ui.c.e(currentComposer, currentModifier)
    val uiNode: x53.a = x53.f0
    val columnConstructor: () -> x53 = uiNode.b()
    if (currentComposer.k() == null) {
      r23.d()
    }

    currentComposer.K()
    if (currentComposer.g()) {
      currentComposer.N(columnConstructor)
    } else {
      currentComposer.u()
    }

    val columnUpdater: Composer = g9h.c(currentComposer)
    g9h.i(columnUpdater, columnPolicy, uiNode.d())
    g9h.i(columnUpdater, columnLocals, uiNode.f())
    g9h.d(columnUpdater, columnHash, uiNode.c())
    g9h.g(columnUpdater, uiNode.a())
    g9h.i(columnUpdater, columnModifier, uiNode.e())
    val columnScope: ws2 = ws2.a
    val companion: Modifier.a = Modifier.c
    val padding: Float = 12f
    // Mask 14 (0b1110) keeps only the first padding argument, 12 dp, then wze.i is applied with 85
    // dp.
    val imageModifier: Modifier = wze.i(chb.r(companion, mz4.s(padding), 0.0f, 0.0f, 0.0f, 14, null), mz4.s(85f))
    uo7.d(xjb.c(2131231428, currentComposer, 6), null, imageModifier, null, null, 0.0f, null, currentComposer, tjb.g_3 or 0x1b0, 120)
    val backgroundModifier: Modifier = ip0.c(wze.h(companion, 0.0f, 1, null), zq2.G0(), xrd.c(mz4.s(padding)))
    val topPadding: Float = mz4.s(10f)
    // This pads 12 dp on the left and right, 10 dp at the top and 2 dp at the bottom, inside the
    // background.
    val paddedModifier: Modifier = chb.q(backgroundModifier, mz4.s(padding), topPadding, mz4.s(padding), mz4.s(2f))
    val boxPolicy: jz9 = n41.i(alignments.o(), false)
    val boxHash: Int = r23.b(currentComposer, 0).hashCode()
    val boxLocals: o83 = currentComposer.t()
    val boxModifier: Modifier = androidx.compose.ui.c.e(currentComposer, paddedModifier)
    val boxConstructor: () -> x53 = uiNode.b()
    if (currentComposer.k() == null) {
      r23.d()
    }

    currentComposer.K()
    if (currentComposer.g()) {
      currentComposer.N(boxConstructor)
    } else {
      currentComposer.u()
    }

    val boxUpdater: Composer = g9h.c(currentComposer)
    g9h.i(boxUpdater, boxPolicy, uiNode.d())
    g9h.i(boxUpdater, boxLocals, uiNode.f())
    g9h.d(boxUpdater, boxHash, uiNode.c())
    g9h.g(boxUpdater, uiNode.a())
    g9h.i(boxUpdater, boxModifier, uiNode.e())
    // content receives the box scope with 6 in the low bits, plus its own change bits taken from
    // 0x70.
    content.invoke(u41.a, currentComposer, 6 or (contentDirty and 0x70))
    // These close the box and then the column, matching the two K() starts above.
    currentComposer.y()
    currentComposer.y()
    if (androidx.compose.runtime.b.m()) {
      androidx.compose.runtime.b.p()
    }
  } else {
    currentComposer.O()
  }

  val scope: i5e? = currentComposer.l()
  if (scope != null) {
    val finalModifier: Modifier? = currentModifier
    // Re-runs this container when the scope is invalidated.
    scope.a { restartComposer: Composer, _: Int ->
      FidelityHeaderStepperContainer(finalModifier, content, restartComposer, acd.a(changed or 1), defaults)
    }
  }
}
