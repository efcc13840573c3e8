/*
 * Builds thirty fixed style values. Each one passes a base value from x3h.a() and five getters of
 * k1h.a into agg.e, and every other argument is null or zero. All thirty calls share one argument
 * layout, so the presets differ only in which group of five k1h.a getters feeds them. Kotlin
 * initializes the object's properties in declaration order the first time PresetCatalog is
 * touched, so all thirty agg.e calls run together at that moment, with one x3h.a() call per
 * preset. The vals keep whatever agg.e returned then and are never evaluated again.
 */
package unnamed

// Each preset copies the base style from x3h.a(); the bit mask 16645977 tells agg.e which
// arguments keep the base style's values, so only the five token values passed here change.
object PresetCatalog {
    /**
     * In every call, one alphabetical run of five k1h.a getters fills fixed slots. Here the run f,
     * g, h, i, j lands as f in the seventh argument, g in the nineteenth, h in the third, i in the
     * ninth and j in the fourth. Keep that mapping when adding a preset, because the mask argument
     * is the same in all thirty calls.
     */
    val preset1: agg = agg.e(
        x3h.a(), 0L, k1h.a.h(), k1h.a.j(), null, null, k1h.a.f(), null, k1h.a.i(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.g(), null, null, null, 0, 0, null, 16645977, null
    )

    /**
     * This preset takes the run p through t and skips k through o, which preset17 uses. Presets 1
     * to 15 and 16 to 30 alternate through k1h.a in runs of five, starting with preset16 on a
     * through e.
     */
    val preset2: agg = agg.e(
        x3h.a(), 0L, k1h.a.r(), k1h.a.t(), null, null, k1h.a.p(), null, k1h.a.s(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.q(), null, null, null, 0, 0, null, 16645977, null
    )

    /**
     * The getter names continue past lowercase into uppercase here. z fills the seventh slot, A
     * the nineteenth, B the third, C the ninth and D the fourth.
     */
    val preset3: agg = agg.e(
        x3h.a(), 0L, k1h.a.B(), k1h.a.D(), null, null, k1h.a.z(), null, k1h.a.C(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.A(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset4: agg = agg.e(
        x3h.a(), 0L, k1h.a.L(), k1h.a.N(), null, null, k1h.a.J(), null, k1h.a.M(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.K(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset5: agg = agg.e(
        x3h.a(), 0L, k1h.a.V(), k1h.a.X(), null, null, k1h.a.T(), null, k1h.a.W(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.U(), null, null, null, 0, 0, null, 16645977, null
    )

    /**
     * Once the single-letter names run out, the runs continue with digit-suffixed names in the
     * same order. So d0, e0, f0, g0 and h0 go to slots seven, nineteen, three, nine and four.
     */
    val preset6: agg = agg.e(
        x3h.a(), 0L, k1h.a.f0(), k1h.a.h0(), null, null, k1h.a.d0(), null, k1h.a.g0(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.e0(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset7: agg = agg.e(
        x3h.a(), 0L, k1h.a.p0(), k1h.a.r0(), null, null, k1h.a.n0(), null, k1h.a.q0(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.o0(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset8: agg = agg.e(
        x3h.a(), 0L, k1h.a.z0(), k1h.a.B0(), null, null, k1h.a.x0(), null, k1h.a.A0(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.y0(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset9: agg = agg.e(
        x3h.a(), 0L, k1h.a.J0(), k1h.a.L0(), null, null, k1h.a.H0(), null, k1h.a.K0(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.I0(), null, null, null, 0, 0, null, 16645977, null
    )

    /**
     * The pattern holds unchanged here: R0 is the seventh argument, S0 the nineteenth, T0 the
     * third, U0 the ninth and V0 the fourth.
     */
    val preset10: agg = agg.e(
        x3h.a(), 0L, k1h.a.T0(), k1h.a.V0(), null, null, k1h.a.R0(), null, k1h.a.U0(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.S0(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset11: agg = agg.e(
        x3h.a(), 0L, k1h.a.d1(), k1h.a.f1(), null, null, k1h.a.b1(), null, k1h.a.e1(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.c1(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset12: agg = agg.e(
        x3h.a(), 0L, k1h.a.n1(), k1h.a.p1(), null, null, k1h.a.l1(), null, k1h.a.o1(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.m1(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset13: agg = agg.e(
        x3h.a(), 0L, k1h.a.x1(), k1h.a.z1(), null, null, k1h.a.v1(), null, k1h.a.y1(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.w1(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset14: agg = agg.e(
        x3h.a(), 0L, k1h.a.H1(), k1h.a.J1(), null, null, k1h.a.F1(), null, k1h.a.I1(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.G1(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset15: agg = agg.e(
        x3h.a(), 0L, k1h.a.R1(), k1h.a.T1(), null, null, k1h.a.P1(), null, k1h.a.S1(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.Q1(), null, null, null, 0, 0, null, 16645977, null
    )

    /**
     * The first run of k1h.a, a through e, belongs to this preset rather than to preset1. a is the
     * seventh argument and e the fourth, as in every other call.
     */
    val preset16: agg = agg.e(
        x3h.a(), 0L, k1h.a.c(), k1h.a.e(), null, null, k1h.a.a(), null, k1h.a.d(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.b(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset17: agg = agg.e(
        x3h.a(), 0L, k1h.a.m(), k1h.a.o(), null, null, k1h.a.k(), null, k1h.a.n(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.l(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset18: agg = agg.e(
        x3h.a(), 0L, k1h.a.w(), k1h.a.y(), null, null, k1h.a.u(), null, k1h.a.x(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.v(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset19: agg = agg.e(
        x3h.a(), 0L, k1h.a.G(), k1h.a.I(), null, null, k1h.a.E(), null, k1h.a.H(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.F(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset20: agg = agg.e(
        x3h.a(), 0L, k1h.a.Q(), k1h.a.S(), null, null, k1h.a.O(), null, k1h.a.R(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.P(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset21: agg = agg.e(
        x3h.a(), 0L, k1h.a.a0(), k1h.a.c0(), null, null, k1h.a.Y(), null, k1h.a.b0(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.Z(), null, null, null, 0, 0, null, 16645977, null
    )

    /**
     * The run here is i0 through m0, which sits between preset6's d0 to h0 and preset7's n0 to r0,
     * in keeping with the alternation between the two halves.
     */
    val preset22: agg = agg.e(
        x3h.a(), 0L, k1h.a.k0(), k1h.a.m0(), null, null, k1h.a.i0(), null, k1h.a.l0(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.j0(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset23: agg = agg.e(
        x3h.a(), 0L, k1h.a.u0(), k1h.a.w0(), null, null, k1h.a.s0(), null, k1h.a.v0(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.t0(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset24: agg = agg.e(
        x3h.a(), 0L, k1h.a.E0(), k1h.a.G0(), null, null, k1h.a.C0(), null, k1h.a.F0(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.D0(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset25: agg = agg.e(
        x3h.a(), 0L, k1h.a.O0(), k1h.a.Q0(), null, null, k1h.a.M0(), null, k1h.a.P0(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.N0(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset26: agg = agg.e(
        x3h.a(), 0L, k1h.a.Y0(), k1h.a.a1(), null, null, k1h.a.W0(), null, k1h.a.Z0(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.X0(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset27: agg = agg.e(
        x3h.a(), 0L, k1h.a.i1(), k1h.a.k1(), null, null, k1h.a.g1(), null, k1h.a.j1(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.h1(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset28: agg = agg.e(
        x3h.a(), 0L, k1h.a.s1(), k1h.a.u1(), null, null, k1h.a.q1(), null, k1h.a.t1(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.r1(), null, null, null, 0, 0, null, 16645977, null
    )

    val preset29: agg = agg.e(
        x3h.a(), 0L, k1h.a.C1(), k1h.a.E1(), null, null, k1h.a.A1(), null, k1h.a.D1(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.B1(), null, null, null, 0, 0, null, 16645977, null
    )

    /**
     * The last run, K1 through O1, ends the sequence. All thirty calls run inside the object's
     * initializer, so an exception from any one of them fails initialization of the whole object
     * and leaves every preset unreachable, not just this one.
     */
    val preset30: agg = agg.e(
        x3h.a(), 0L, k1h.a.M1(), k1h.a.O1(), null, null, k1h.a.K1(), null, k1h.a.N1(), null, null, null, 0L,
        null, null, null, 0, 0, k1h.a.L1(), null, null, null, 0, 0, null, 16645977, null
    )
}
