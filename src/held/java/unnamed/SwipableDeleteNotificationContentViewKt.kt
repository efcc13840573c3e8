package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * changed holds two bits per parameter: 0x6 for modifier and 0x30 for gradient. In defaults, bit 1
 * means modifier was omitted and bit 2 means gradient was omitted.
 */
public fun SwipableDeleteContent(modifier: Modifier?, gradient: f61?, composer: Composer, changed: Int, defaults: Int): Unit {
  var dirty: Int = changed
  val currentComposer: Composer = composer.i(-1398931671)
  val modifierDefaulted: Int = defaults and 1
  var currentModifier: Modifier? = modifier
  if (modifierDefaulted != 0) {
    dirty = changed or 6
  } else if ((changed and 6) == 0) {
    // 4 records the modifier as changed since the last composition, and 2 records it as unchanged.
    dirty = (if (currentComposer.W(modifier)) 4 else 2) or changed
  }

  val gradientDefaulted: Int = defaults and 2
  var currentGradient: f61? = gradient
  if (gradientDefaulted != 0) {
    dirty = dirty or 0x30
  } else if ((changed and 0x30) == 0) {
    dirty = dirty or (if (currentComposer.W(gradient)) 32 else 16)
  }

  // The body is skipped only when (dirty and 0x13) equals 18. That means 0x10 and 0x2 are set and
  // the force bit 1 is clear.
  if (currentComposer.q((dirty and 0x13) != 18, dirty and 1)) {
    if (modifierDefaulted != 0) {
      currentModifier = Modifier.c
    }

    if (gradientDefaulted != 0) {
      currentGradient = null
    }

    if (androidx.compose.runtime.b.m()) {
      androidx.compose.runtime.b.q(-1398931671, dirty, -1, "com.example.storeapp.compose.ui.common_view.swipable_delete.SwipableDeleteContent (SwipableDeleteNotificationContentView.kt:34)")
    }

    // This is the fallback brush, used only when no gradient arrives: a two-stop linear gradient
    // at fractions 0.16 and 1.0.
    val linearGradient: f61 = f61.a.d(f61.b, arrayOf(pyg.a(0.16f, tq2.g(ar2.d(4290324006L))), pyg.a(1.0f, tq2.g(ar2.d(4294458950L)))), 0.0f, Float.POSITIVE_INFINITY, 0, 8, null)
    val brush: f61 = if (currentGradient == null) linearGradient else currentGradient
    val backgroundModifier: Modifier = ip0.b(wze.f(currentModifier, 0.0f, 1, null), brush, null, 0.0f, 6, null)
    val alignments: xl.a = xl.a_6
    val outerPolicy: jz9 = n41.i(alignments.o(), false)
    val outerHash: Int = r23.b(currentComposer, 0).hashCode()
    val outerLocals: o83 = currentComposer.t()
    val outerModifier: Modifier = androidx.compose.ui.c.e(currentComposer, backgroundModifier)
    val uiNode: x53.a = x53.f0
    val outerConstructor: () -> x53 = uiNode.b()
    if (currentComposer.k() == null) {
      r23.d()
    }

    currentComposer.K()
    // The node is created on first insertion. Otherwise the existing node is reused.
    if (currentComposer.g()) {
      currentComposer.N(outerConstructor)
    } else {
      currentComposer.u()
    }

    // The policy, locals, hash and modifier are written onto the node, so later recompositions
    // update it in place.
    val outerUpdater: Composer = g9h.c(currentComposer)
    g9h.i(outerUpdater, outerPolicy, uiNode.d())
    g9h.i(outerUpdater, outerLocals, uiNode.f())
    g9h.d(outerUpdater, outerHash, uiNode.c())
    g9h.g(outerUpdater, uiNode.a())
    g9h.i(outerUpdater, outerModifier, uiNode.e())
    val boxScope: t41 = u41.a
    val companion: Modifier.a = Modifier.c
    // This is a 48 dp box placed by f(). Mask 11 (0b1011) defaults every padding argument except
    // the third, which is 22 dp.
    val iconBoxModifier: Modifier = chb.r(boxScope.a(wze.t(companion, mz4.s(48f)), alignments.f()), 0.0f, 0.0f, mz4.s(22f), 0.0f, 11, null)
    val innerPolicy: jz9 = n41.i(alignments.o(), false)
    val innerHash: Int = r23.b(currentComposer, 0).hashCode()
    val innerLocals: o83 = currentComposer.t()
    val innerModifier: Modifier = androidx.compose.ui.c.e(currentComposer, iconBoxModifier)
    val innerConstructor: () -> x53 = uiNode.b()
    if (currentComposer.k() == null) {
      r23.d()
    }

    currentComposer.K()
    if (currentComposer.g()) {
      currentComposer.N(innerConstructor)
    } else {
      currentComposer.u()
    }

    val innerUpdater: Composer = g9h.c(currentComposer)
    g9h.i(innerUpdater, innerPolicy, uiNode.d())
    g9h.i(innerUpdater, innerLocals, uiNode.f())
    g9h.d(innerUpdater, innerHash, uiNode.c())
    g9h.g(innerUpdater, uiNode.a())
    g9h.i(innerUpdater, innerModifier, uiNode.e())
    val iconModifier: Modifier = boxScope.a(wze.t(companion, mz4.s(24f)), alignments.e())
    tl7.e(xjb.c(2131231249, currentComposer, 6), eqf.c(2132017202, currentComposer, 6), iconModifier, tq2.b.f(), currentComposer, tjb.g_3 or 0xc00, 0)
    // The two y() calls close the inner node and then the outer one, matching the two K() starts.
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
    val finalGradient: f61? = currentGradient
    // Re-runs this content when the scope is invalidated.
    scope.a { restartComposer: Composer, _: Int ->
      SwipableDeleteContent(finalModifier, finalGradient, restartComposer, acd.a(changed or 1), defaults)
    }
  }
}
