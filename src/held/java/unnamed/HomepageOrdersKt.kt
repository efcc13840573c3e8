@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.l
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.lanlevio.chronodrive.model.homepage.HomePageOrders
import com.lanlevio.chronodrive.model.homepage.HomepageOrder

/**
 * Lays out the homepage orders in a lazy grid of one or two columns. The grid's height is computed
 * here from the cell heights, so it must stay in step with the heights each cell gives itself
 * further down.
 */
fun HomepageOrdersContainer(
    modifier: Modifier?,
    orders: HomePageOrders,
    isAnimating: Boolean,
    onOrderRequested: so6<String, String, String, Boolean, Unit>,
    onWithKioskRequested: (String, String, String) -> Unit,
    onWithoutKioskRequested: (String, String, String) -> Unit,
    onNavigateToWithoutKioskPromotionRequested: () -> Unit,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // Each parameter has a 3-bit slot in dirty: modifier at 0x6, orders at 0x70, isAnimating at
    // 0x380, then the callbacks at 0x1c00, 0xe000, 0x70000, 0x380000 and 0x1c00000. Within a slot,
    // the higher value (4, 32, 256, ...) is what later checks treat as changed.
    var dirty = changed
    val restartComposer = composer.i(-232923035)
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    // Bit 0 of defaults marks an omitted modifier. Its slot is then forced to 6, and Modifier.c is
    // put in its place before the body runs.
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.W(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.W(orders)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.b(isAnimating)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.H(onOrderRequested)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.H(onWithKioskRequested)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.H(onWithoutKioskRequested)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.H(onNavigateToWithoutKioskPromotionRequested)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.H(onTrackOrdersImpressionRequested)) 8388608 else 4194304)
    }
    // 0x492493 keeps bit 0 plus the middle bit of every slot. The result equals 4793490 (0x492492)
    // only when every slot holds the lower, unchanged value and bit 0 is clear. Any other mix
    // makes the body run.
    if (restartComposer.q((0x492493 and dirty) != 4793490, dirty and 1)) {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier.c
        }
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.q(-232923035, dirty, -1, "com.example.groceryapp.compose.ui.homepage.composable.orders.HomepageOrdersContainer (Homepage.Orders.kt:67)")
        }
        // twoColumns decides the whole layout below: the column count, the height formula and
        // whether span rules apply.
        val twoColumns = d7c.a(2131034123, restartComposer, 6)
        var count = orders.count()
        // A ready-without-kiosk order gets the taller kiosk-choice cell. Its height also depends
        // on whether the promotional banner shows.
        val hasWithoutKioskOrder = orders.getDriveWithoutKioskReadyOrderData() != null
        val withoutKioskOrder = orders.getDriveWithoutKioskReadyOrderData()
        val showsPromotionalBanner = withoutKioskOrder != null && withoutKioskOrder.getShouldShowPromotionalBanner()
        val spacing = 16f
        val spacingDp = mz4.s(spacing)
        val cellHeight = mz4.s(68f)
        // These must match the heights used in the grid items below: 68 for the in-progress and
        // drive-ready cells, and 240 or 128 for the kiosk-choice cell.
        val kioskCellHeight = mz4.s(if (showsPromotionalBanner) 240f else 128f)
        // The grid gets a fixed height computed from its cells; the without-kiosk cell is taller than the others.
        val gridHeight: Float
        // One column gives count cells and count - 1 gaps. For example, 3 orders with a kiosk
        // order give 2*68 + 128 + 2*16 = 296. Three plain orders give 3*68 + 2*16 = 236.
        if (!twoColumns) {
            if (hasWithoutKioskOrder) {
                // Takes the kiosk cell out of count. The remaining value is both the number of
                // short cells and the number of gaps.
                count--
                val otherCells = count.toFloat()
                gridHeight = mz4.s(otherCells * cellHeight + kioskCellHeight + otherCells * spacingDp)
            } else {
                val cellsHeight = count * cellHeight
                // Decremented after the cell heights are taken, so count now holds the number of
                // gaps.
                count--
                gridHeight = mz4.s(cellsHeight + count * spacingDp)
            }
        } else {
            // Two columns: one or two orders fit in a single row, so the height is one cell.
            // Otherwise two rows are reserved. With three orders the first fills a row and the
            // other two share the second. With a kiosk order that is (68+16)+(128+16) = 228, and
            // without one it is 2*68 + 16 = 152.
            gridHeight = if (count != 1 && count != 2) {
                if (hasWithoutKioskOrder) mz4.s(mz4.s(cellHeight + spacingDp) + mz4.s(kioskCellHeight + spacingDp)) else mz4.s(2 * cellHeight + spacingDp)
            } else {
                // With one or two orders and a kiosk order, the row is as tall as the kiosk cell.
                if (hasWithoutKioskOrder) kioskCellHeight else cellHeight
            }
        }
        // Slot of orders. The value 32 means orders changed, so the span lambda below must be
        // rebuilt.
        val ordersChanged = dirty and 0x70
        // The span lambda is kept between passes and rebuilt only when orders changes or nothing
        // is stored yet. The stored lambda captures orders, so a stale one would count the wrong
        // list.
        var spanCountOf = restartComposer.F()
        if (ordersChanged == 32 || spanCountOf === Composer.a.a()) {
            spanCountOf = { order: HomepageOrder -> orderSpanCount(orders, order) }
            restartComposer.v(spanCountOf)
        }
        val spanCount = spanCountOf as (HomepageOrder) -> Int
        // The item-span lambda depends on twoColumns and on the span lambda, so a change to either
        // rebuilds it.
        val invalidItemSpan = restartComposer.b(twoColumns) or restartComposer.W(spanCount)
        var itemSpanOf = restartComposer.F()
        if (invalidItemSpan || itemSpanOf === Composer.a.a()) {
            itemSpanOf = { order: HomepageOrder -> orderItemSpan(twoColumns, spanCount, order) }
            restartComposer.v(itemSpanOf)
        }
        val itemSpan = itemSpanOf as (HomepageOrder) -> yy6
        val gridModifier = wze.i(ip0.d(wze.z(currentModifier, mz4.s(0f), mz4.s(782f)), ThemeColors.ordersBackground(), null, 2, null), gridHeight)
        val lazyGridCells = uy6.b(if (twoColumns) 2 else 1)
        val aligningArrangement = Arrangement.a
        val spacedBy2 = aligningArrangement.q(mz4.s(spacing))
        val spacedBy = aligningArrangement.q(mz4.s(spacing))
        val contentPadding = chb.g(d7c.b(2131165530, restartComposer, 6), 0.0f, 2, null)
        // The grid content captures every parameter except the modifier. It is rebuilt when
        // orders, the item span, isAnimating or any callback slot reads as changed.
        val invalidContent = (ordersChanged == 32) or restartComposer.W(itemSpan) or ((dirty and 0x1c00) == 2048) or
                ((0x1c00000 and dirty) == 8388608) or ((dirty and 0x380) == 256) or ((0xe000 and dirty) == 16384) or
                ((0x70000 and dirty) == 131072) or ((0x380000 and dirty) == 1048576)
        var lazyGridContent = restartComposer.F()
        if (invalidContent || lazyGridContent === Composer.a.a()) {
            val gridContent = { gridScope: xy8 ->
                ordersGridContent(orders, itemSpan, onOrderRequested, onTrackOrdersImpressionRequested, isAnimating,
                    onWithKioskRequested, onWithoutKioskRequested, onNavigateToWithoutKioskPromotionRequested, gridScope)
            }
            restartComposer.v(gridContent)
            lazyGridContent = gridContent
        }
        // Both the horizontal and vertical gaps use the same spacing value that the height formula
        // above assumes.
        mx8.c(lazyGridCells, gridModifier, null, contentPadding, false, spacedBy2, spacedBy, null, false, null, lazyGridContent as (xy8) -> Unit, restartComposer, 102432768, 0, 660)
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.p()
        }
    } else {
        restartComposer.O()
    }
    // The re-run lambda gets the same changed and defaults as this call, so a defaulted modifier
    // is resolved again on the next pass.
    val scope = restartComposer.l()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.a { nextComposer: Composer, force: Int ->
            ordersContainerRecomposed(finalModifier, orders, isAnimating, onOrderRequested, onWithKioskRequested,
                onWithoutKioskRequested, onNavigateToWithoutKioskPromotionRequested, onTrackOrdersImpressionRequested,
                changed, defaults, nextComposer, force)
        }
    }
}

// A single order, or the first of more than two, fills a whole row.
fun orderSpanCount(orders: HomePageOrders, order: HomepageOrder): Int {
    val count = orders.count()
    if (count != 1) {
        if (count != 2 && orders.getIndexOf(order) == 0) {
            return 2
        }
        return 1
    }
    return 2
}

/**
 * In one column every item spans 1, whatever spanCount would return.
 */
fun orderItemSpan(twoColumns: Boolean, spanCount: (HomepageOrder) -> Int, order: HomepageOrder): yy6 {
    return yy6.a(cz8.a(if (twoColumns) spanCount(order) else 1))
}

/**
 * Emits one grid item per non-null order. Each item picks its cell by comparing the order with the
 * orders' typed getters, in this order: in progress, drive ready, drive ready without kiosk,
 * delivery ready.
 */
fun ordersGridContent(
    orders: HomePageOrders,
    itemSpan: (HomepageOrder) -> yy6,
    onOrderRequested: so6<String, String, String, Boolean, Unit>,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    isAnimating: Boolean,
    onWithKioskRequested: (String, String, String) -> Unit,
    onWithoutKioskRequested: (String, String, String) -> Unit,
    onNavigateToWithoutKioskPromotionRequested: () -> Unit,
    gridScope: xy8
) {
    // Indices passed to the span, content-type and item lambdas all refer to this list. The item
    // count is taken from the same list so they stay in range.
    val list = orders.nonNullOrders()
    val spanOf: (by8, HomepageOrder) -> yy6 = { spanScope, order -> gridItemSpan(itemSpan, spanScope, order) }
    // Items have no content type.
    val contentTypeOf: (HomepageOrder) -> Any? = { null }
    gridScope.e(
        list.size,
        null,
        { spanScope: by8, index: Int -> spanOf(spanScope, list[index]) },
        { index: Int -> contentTypeOf(list[index]) },
        dx2.c(-1117249557, true, object : so6<zx8, Int, Composer, Int, Unit> {
            override fun f(itemScope: zx8, index: Int, composer: Composer, changed: Int) {
                var dirty: Int
                // Same 3-bit slot scheme as the container: itemScope sits at 0x6 and index at
                // 0x70. The skip test uses 0x93 against 146 (0x92).
                if ((changed and 6) == 0) {
                    dirty = (if (composer.W(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if (composer.q((dirty and 0x93) != 146, dirty and 1)) {
                    if (androidx.compose.runtime.b.m()) {
                        androidx.compose.runtime.b.q(-1117249557, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")
                    }
                    val order = list[index]
                    composer.X(-475075073)
                    // The first matching getter wins. An order equal to two of them only gets the
                    // earlier cell.
                    if (order == orders.getInProgressOrderData()) {
                        composer.X(-475076252)
                        // Fixed height 68, matching cellHeight in the container's height formula.
                        HomepageOrderInProgressCell(wze.i(wze.h(Modifier.c, 0.0f, 1, null), mz4.s(68f)), order, onOrderRequested, onTrackOrdersImpressionRequested, composer, 6, 0)
                        composer.R()
                    } else if (order == orders.getDriveReadyOrderData()) {
                        composer.X(-474565248)
                        val cellModifier = wze.i(wze.h(Modifier.c, 0.0f, 1, null), mz4.s(68f))
                        val driveSiteName = order.getDriveSiteName()
                        // A missing drive site name becomes "", which makes the cell use its label
                        // without a name.
                        HomepageOrderDriveReadyCell(cellModifier, order, driveSiteName ?: "", onOrderRequested, onTrackOrdersImpressionRequested, composer, 6, 0)
                        composer.R()
                    } else if (order == orders.getDriveWithoutKioskReadyOrderData()) {
                        composer.X(-473966793)
                        // 240 with the promotional banner and 128 without, the same values as
                        // kioskCellHeight in the container.
                        val cellModifier = wze.i(wze.h(Modifier.c, 0.0f, 1, null),
                            mz4.s(if (order.getShouldShowPromotionalBanner()) 240f else 128f))
                        val driveSiteName = order.getDriveSiteName()
                        HomepageOrderDriveReadyWithKioskChoiceCell(cellModifier, order, driveSiteName ?: "", isAnimating,
                            onWithKioskRequested, onWithoutKioskRequested, onNavigateToWithoutKioskPromotionRequested,
                            onTrackOrdersImpressionRequested, composer, 0, 0)
                        composer.R()
                    } else {
                        // An order matching none of the four getters emits an item with no
                        // content.
                        if (order == orders.getDeliveryReadyOrderData()) {
                            composer.X(-473075791)
                            HomepageOrderDeliveryReadyCell(wze.h(Modifier.c, 0.0f, 1, null), order, onOrderRequested, onTrackOrdersImpressionRequested, composer, 6, 0)
                        } else {
                            composer.X(-481079247)
                        }
                        composer.R()
                    }
                    composer.R()
                    if (androidx.compose.runtime.b.m()) {
                        androidx.compose.runtime.b.p()
                    }
                    return
                }
                composer.O()
            }
        }) as so6<zx8, Int, Composer, Int, Unit>
    )
}

fun gridItemSpan(itemSpan: (HomepageOrder) -> yy6, spanScope: by8, order: HomepageOrder): yy6 {
    return itemSpan(order)
}

/**
 * Re-run entry for HomepageOrdersContainer. It sets bit 0 of changed, which feeds the skip test.
 */
fun ordersContainerRecomposed(
    modifier: Modifier?,
    orders: HomePageOrders,
    isAnimating: Boolean,
    onOrderRequested: so6<String, String, String, Boolean, Unit>,
    onWithKioskRequested: (String, String, String) -> Unit,
    onWithoutKioskRequested: (String, String, String) -> Unit,
    onNavigateToWithoutKioskPromotionRequested: () -> Unit,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int
) {
    HomepageOrdersContainer(modifier, orders, isAnimating, onOrderRequested, onWithKioskRequested, onWithoutKioskRequested,
        onNavigateToWithoutKioskPromotionRequested, onTrackOrdersImpressionRequested, composer, acd.a(changed or 1), defaults)
}

/**
 * Card for an order in progress. The title and the order-count text are shown in a row with a
 * trailing icon, and both are reported on click and on impression.
 */
fun HomepageOrderInProgressCell(
    modifier: Modifier?,
    homepageOrder: HomepageOrder,
    onClickOrderRequested: so6<String, String, String, Boolean, Unit>,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restartComposer = composer.i(1198888030)
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.W(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.W(homepageOrder)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.H(onClickOrderRequested)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.H(onTrackOrdersImpressionRequested)) 2048 else 1024)
    }
    // 0x493 keeps bit 0 and the middle bit of the four slots. It equals 1170 (0x492) only when all
    // four are unchanged and bit 0 is clear.
    if (restartComposer.q((dirty and 0x493) != 1170, dirty and 1)) {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier.c
        }
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.q(1198888030, dirty, -1, "com.example.groceryapp.compose.ui.homepage.composable.orders.HomepageOrderInProgressCell (Homepage.Orders.kt:257)")
        }
        val title = eqf.c(2132018457, restartComposer, 6)
        // The count is passed both as the plural quantity and as the format argument.
        val countText = eqf.a(2131886094, homepageOrder.getCount(), arrayOf<Any>(homepageOrder.getCount()), restartComposer, 6)
        val backgroundColor = ThemeColors.inProgressBackground()
        val padding = 12f
        val cardModifier = chb.n(ip0.c(currentModifier, backgroundColor, xrd.c(mz4.s(padding))), mz4.s(padding))
        // The click lambda is rebuilt when the order, the click callback, the title or the count
        // text changes. Those are exactly what it captures.
        val invalidClick = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or restartComposer.W(title) or restartComposer.W(countText)
        var onClick = restartComposer.F()
        if (invalidClick || onClick === Composer.a.a()) {
            onClick = { inProgressClick(onClickOrderRequested, homepageOrder, title, countText) }
            restartComposer.v(onClick)
        }
        val clickableModifier = noRippleClickable(cardModifier, onClick as () -> Unit, restartComposer, 0)
        val trackChanged = (dirty and 0x1c00) == 2048
        // The impression lambda depends on the title, the count text and the tracking callback,
        // but not on the order itself.
        val invalidImpression = restartComposer.W(title) or trackChanged or restartComposer.W(countText)
        var onImpression = restartComposer.F()
        if (invalidImpression || onImpression === Composer.a.a()) {
            onImpression = { inProgressTrackImpression(onTrackOrdersImpressionRequested, title, countText) }
            restartComposer.v(onImpression)
        }
        val rowModifier = onVisible(clickableModifier, onImpression as () -> Unit)
        val aligningArrangement = Arrangement.a
        val horizontal: Arrangement.Horizontal = aligningArrangement.i()
        val alignment = xl.a
        val rowPolicy = l.b(horizontal, alignment.l(), restartComposer, 0)
        val rowKeyHash = java.lang.Long.hashCode(r23.b(restartComposer, 0))
        val rowLocals = restartComposer.t()
        val rowMaterialized = androidx.compose.ui.c.e(restartComposer, rowModifier)
        val nodeFactory = x53.f0
        val rowConstructor = nodeFactory.b()
        if (restartComposer.k() == null) {
            r23.d()
        }
        restartComposer.K()
        if (restartComposer.g()) {
            restartComposer.N(rowConstructor)
        } else {
            restartComposer.u()
        }
        val rowUpdater = g9h.c(restartComposer)
        g9h.i(rowUpdater, rowPolicy, nodeFactory.d())
        g9h.i(rowUpdater, rowLocals, nodeFactory.f())
        g9h.d(rowUpdater, rowKeyHash, nodeFactory.c())
        g9h.g(rowUpdater, nodeFactory.a())
        g9h.i(rowUpdater, rowMaterialized, nodeFactory.e())
        val rowScope = vsd.a
        val modifierCompanion = Modifier.c
        // Weight 1 lets the text column take the row's free width, leaving the icon at its own
        // size at the end.
        val columnModifier = tsd.d(rowScope, modifierCompanion, 1.0f, false, 2, null)
        val columnPolicy = androidx.compose.foundation.layout.b.a(aligningArrangement.j(), alignment.k(), restartComposer, 0)
        val columnKeyHash = java.lang.Long.hashCode(r23.b(restartComposer, 0))
        val columnLocals = restartComposer.t()
        val columnMaterialized = androidx.compose.ui.c.e(restartComposer, columnModifier)
        val columnConstructor = nodeFactory.b()
        if (restartComposer.k() == null) {
            r23.d()
        }
        restartComposer.K()
        if (restartComposer.g()) {
            restartComposer.N(columnConstructor)
        } else {
            restartComposer.u()
        }
        val columnUpdater = g9h.c(restartComposer)
        g9h.i(columnUpdater, columnPolicy, nodeFactory.d())
        g9h.i(columnUpdater, columnLocals, nodeFactory.f())
        g9h.d(columnUpdater, columnKeyHash, nodeFactory.c())
        g9h.g(columnUpdater, nodeFactory.a())
        g9h.i(columnUpdater, columnMaterialized, nodeFactory.e())
        val columnScope = ws2.a
        val titleStyle = TypographyStyles.title()
        val titleColor = ThemeColors.inProgressText()
        val overflow = afg.a
        TextWithStyle.Text(null, title, titleStyle, titleColor, null, 0L, 1, overflow.b(), null, restartComposer, 14159232, 305)
        TextWithStyle.Text(modifierCompanion, countText, TypographyStyles.body(), ThemeColors.inProgressText(), null, 0L, 1, overflow.b(), null, restartComposer, 14159238, 304)
        restartComposer.y()
        val iconModifier = rowScope.b(modifierCompanion, alignment.i())
        uo7.d(xjb.c(2131231287, restartComposer, 6), null, iconModifier, null, null, 0.0f,
            uq2.a.c(uq2.b, pr2.a(2131099735, restartComposer, 6), 0, 2, null), restartComposer, tjb.g or 0x30, 56)
        restartComposer.y()
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.p()
        }
    } else {
        restartComposer.O()
    }
    val scope = restartComposer.l()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.a { nextComposer: Composer, force: Int ->
            InProgressCellRecomposed(finalModifier, homepageOrder, onClickOrderRequested, onTrackOrdersImpressionRequested, changed, defaults, nextComposer, force)
        }
    }
}

fun inProgressClick(onClickOrderRequested: so6<String, String, String, Boolean, Unit>, homepageOrder: HomepageOrder, title: String, countText: String) {
    // The last argument is false for in-progress orders. Among the cells here, only the
    // drive-ready cell passes true.
    onClickOrderRequested.f(homepageOrder.getOrderId(), title, countText, false)
}

fun driveReadyClick(onClickOrderRequested: so6<String, String, String, Boolean, Unit>, homepageOrder: HomepageOrder, countText: String, readyLabel: y10) {
    // Here the count text goes in the second argument and the ready label as plain text in the
    // third. This is the reverse of the in-progress order, where the title comes before the count.
    onClickOrderRequested.f(homepageOrder.getOrderId(), countText, readyLabel.toString(), true)
}

fun driveReadyNavigate(onTrackOrdersImpressionRequested: (String, String) -> Unit, countText: String, readyLabel: y10) {
    onTrackOrdersImpressionRequested.invoke(countText, readyLabel.toString())
}

/**
 * Card for a delivery order that is ready. The count text is shown over the delivery time window,
 * and the card gives itself a 68 height.
 */
fun HomepageOrderDeliveryReadyCell(
    modifier: Modifier?,
    homepageOrder: HomepageOrder,
    onClickOrderRequested: so6<String, String, String, Boolean, Unit>,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restartComposer = composer.i(-594586729)
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.W(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.W(homepageOrder)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.H(onClickOrderRequested)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.H(onTrackOrdersImpressionRequested)) 2048 else 1024)
    }
    if (restartComposer.q((dirty and 0x493) != 1170, dirty and 1)) {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier.c
        }
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.q(-594586729, dirty, -1, "com.example.groceryapp.compose.ui.homepage.composable.orders.HomepageOrderDeliveryReadyCell (Homepage.Orders.kt:308)")
        }
        val countText = eqf.a(2131886096, homepageOrder.getCount(), arrayOf<Any>(homepageOrder.getCount()), restartComposer, 6)
        val deliveryTimeWindow = homepageOrder.getDeliveryTimeWindow()
        // Without a delivery time window the subtitle is "". The click and impression callbacks
        // then receive an empty string, not null.
        var timeWindowText: String?
        if (deliveryTimeWindow == null) {
            restartComposer.X(-887564126)
            restartComposer.R()
            timeWindowText = null
        } else {
            restartComposer.X(-887564125)
            timeWindowText = eqf.d(2132018456, arrayOf<Any>(deliveryTimeWindow.c(), deliveryTimeWindow.d()), restartComposer, 6)
            restartComposer.R()
        }
        if (timeWindowText == null) {
            timeWindowText = ""
        }
        val subtitle: String = timeWindowText
        // The cell sets its own height here because the grid item passes only a fill-width
        // modifier.
        val sizedModifier = wze.i(wze.h(currentModifier, 0.0f, 1, null), mz4.s(68f))
        val backgroundColor = ThemeColors.readyBackground()
        val padding = 12f
        val cardModifier = chb.n(ip0.c(sizedModifier, backgroundColor, xrd.c(mz4.s(padding))), mz4.s(padding))
        // The click lambda captures the order, the click callback, the count text and the
        // subtitle, so a change to any of them rebuilds it.
        val invalidClick = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or restartComposer.W(countText) or restartComposer.W(subtitle)
        var onClick = restartComposer.F()
        if (invalidClick || onClick === Composer.a.a()) {
            onClick = { deliveryReadyClick(onClickOrderRequested, homepageOrder, countText, subtitle) }
            restartComposer.v(onClick)
        }
        val clickableModifier = noRippleClickable(cardModifier, onClick as () -> Unit, restartComposer, 0)
        val trackChanged = (dirty and 0x1c00) == 2048
        val invalidImpression = restartComposer.W(countText) or trackChanged or restartComposer.W(subtitle)
        var onImpression = restartComposer.F()
        if (invalidImpression || onImpression === Composer.a.a()) {
            onImpression = { deliveryReadyTrackImpression(onTrackOrdersImpressionRequested, countText, subtitle) }
            restartComposer.v(onImpression)
        }
        val rowModifier = onVisible(clickableModifier, onImpression as () -> Unit)
        val aligningArrangement = Arrangement.a
        val horizontal: Arrangement.Horizontal = aligningArrangement.i()
        val alignment = xl.a
        val rowPolicy = l.b(horizontal, alignment.l(), restartComposer, 0)
        val rowKeyHash = java.lang.Long.hashCode(r23.b(restartComposer, 0))
        val rowLocals = restartComposer.t()
        val rowMaterialized = androidx.compose.ui.c.e(restartComposer, rowModifier)
        val nodeFactory = x53.f0
        val rowConstructor = nodeFactory.b()
        if (restartComposer.k() == null) {
            r23.d()
        }
        restartComposer.K()
        if (restartComposer.g()) {
            restartComposer.N(rowConstructor)
        } else {
            restartComposer.u()
        }
        val rowUpdater = g9h.c(restartComposer)
        g9h.i(rowUpdater, rowPolicy, nodeFactory.d())
        g9h.i(rowUpdater, rowLocals, nodeFactory.f())
        g9h.d(rowUpdater, rowKeyHash, nodeFactory.c())
        g9h.g(rowUpdater, nodeFactory.a())
        g9h.i(rowUpdater, rowMaterialized, nodeFactory.e())
        val rowScope = vsd.a
        val modifierCompanion = Modifier.c
        val columnModifier = tsd.d(rowScope, modifierCompanion, 1.0f, false, 2, null)
        val columnPolicy = androidx.compose.foundation.layout.b.a(aligningArrangement.j(), alignment.k(), restartComposer, 0)
        val columnKeyHash = java.lang.Long.hashCode(r23.b(restartComposer, 0))
        val columnLocals = restartComposer.t()
        val columnMaterialized = androidx.compose.ui.c.e(restartComposer, columnModifier)
        val columnConstructor = nodeFactory.b()
        if (restartComposer.k() == null) {
            r23.d()
        }
        restartComposer.K()
        if (restartComposer.g()) {
            restartComposer.N(columnConstructor)
        } else {
            restartComposer.u()
        }
        val columnUpdater = g9h.c(restartComposer)
        g9h.i(columnUpdater, columnPolicy, nodeFactory.d())
        g9h.i(columnUpdater, columnLocals, nodeFactory.f())
        g9h.d(columnUpdater, columnKeyHash, nodeFactory.c())
        g9h.g(columnUpdater, nodeFactory.a())
        g9h.i(columnUpdater, columnMaterialized, nodeFactory.e())
        val columnScope = ws2.a
        val titleStyle = TypographyStyles.title()
        val titleColor = ThemeColors.readyText()
        val overflow = afg.a
        TextWithStyle.Text(null, countText, titleStyle, titleColor, null, 0L, 1, overflow.b(), null, restartComposer, 14159232, 305)
        TextWithStyle.Text(modifierCompanion, subtitle, TypographyStyles.body(), ThemeColors.readyText(), null, 0L, 1, overflow.b(), null, restartComposer, 14159238, 304)
        restartComposer.y()
        val iconModifier = rowScope.b(modifierCompanion, alignment.i())
        uo7.d(xjb.c(2131231287, restartComposer, 6), null, iconModifier, null, null, 0.0f,
            uq2.a.c(uq2.b, pr2.a(2131099698, restartComposer, 6), 0, 2, null), restartComposer, tjb.g or 0x30, 56)
        restartComposer.y()
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.p()
        }
    } else {
        restartComposer.O()
    }
    val scope = restartComposer.l()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.a { nextComposer: Composer, force: Int ->
            deliveryReadyCellRecomposed(finalModifier, homepageOrder, onClickOrderRequested, onTrackOrdersImpressionRequested, changed, defaults, nextComposer, force)
        }
    }
}

fun deliveryReadyClick(onClickOrderRequested: so6<String, String, String, Boolean, Unit>, homepageOrder: HomepageOrder, countText: String, timeWindowText: String) {
    onClickOrderRequested.f(homepageOrder.getOrderId(), countText, timeWindowText, false)
}

fun deliveryReadyTrackImpression(onTrackOrdersImpressionRequested: (String, String) -> Unit, countText: String, timeWindowText: String) {
    onTrackOrdersImpressionRequested.invoke(countText, timeWindowText)
}

/**
 * Re-run entry for HomepageOrderDriveReadyWithKioskChoiceCell. It sets bit 0 of changed and passes
 * the original defaults.
 */
fun driveReadyWithKioskChoiceCellRecomposed(
    modifier: Modifier?,
    homepageOrder: HomepageOrder,
    driveName: String,
    isAnimating: Boolean,
    onWithKioskRequested: (String, String, String) -> Unit,
    onWithoutKioskRequested: (String, String, String) -> Unit,
    navigateToWithoutKioskPromotionScreen: () -> Unit,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int
) {
    HomepageOrderDriveReadyWithKioskChoiceCell(modifier, homepageOrder, driveName, isAnimating, onWithKioskRequested,
        onWithoutKioskRequested, navigateToWithoutKioskPromotionScreen, onTrackOrdersImpressionRequested, composer,
        acd.a(changed or 1), defaults)
}

fun inProgressTrackImpression(onTrackOrdersImpressionRequested: (String, String) -> Unit, title: String, countText: String) {
    onTrackOrdersImpressionRequested.invoke(title, countText)
}

fun InProgressCellRecomposed(
    modifier: Modifier?,
    homepageOrder: HomepageOrder,
    onClickOrderRequested: so6<String, String, String, Boolean, Unit>,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int
) {
    HomepageOrderInProgressCell(modifier, homepageOrder, onClickOrderRequested, onTrackOrdersImpressionRequested, composer, acd.a(changed or 1), defaults)
}

fun deliveryReadyCellRecomposed(
    modifier: Modifier?,
    homepageOrder: HomepageOrder,
    onClickOrderRequested: so6<String, String, String, Boolean, Unit>,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int
) {
    HomepageOrderDeliveryReadyCell(modifier, homepageOrder, onClickOrderRequested, onTrackOrdersImpressionRequested, composer, acd.a(changed or 1), defaults)
}

fun driveReadyWithKioskNavigate(onTrackOrdersImpressionRequested: (String, String) -> Unit, countText: String, readyLabel: y10) {
    onTrackOrdersImpressionRequested.invoke(countText, readyLabel.toString())
}

/**
 * Card for a drive order that is ready with a choice of kiosk. It shows the count, a ready label,
 * the two kiosk buttons and, when the order asks for it, the promotional banner.
 */
fun HomepageOrderDriveReadyWithKioskChoiceCell(
    modifier: Modifier?,
    homepageOrder: HomepageOrder,
    driveName: String,
    isAnimating: Boolean,
    onWithKioskRequested: (String, String, String) -> Unit,
    onWithoutKioskRequested: (String, String, String) -> Unit,
    navigateToWithoutKioskPromotionScreen: () -> Unit,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restartComposer = composer.i(-875985008)
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.W(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.W(homepageOrder)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.W(driveName)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.b(isAnimating)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.H(onWithKioskRequested)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.H(onWithoutKioskRequested)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.H(navigateToWithoutKioskPromotionScreen)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.H(onTrackOrdersImpressionRequested)) 8388608 else 4194304)
    }
    // Eight parameter slots, so the same 0x492493 / 4793490 test as the container.
    if (restartComposer.q((0x492493 and dirty) != 4793490, dirty and 1)) {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier.c
        }
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.q(-875985008, dirty, -1, "com.example.groceryapp.compose.ui.homepage.composable.orders.HomepageOrderDriveReadyWithKioskChoiceCell (Homepage.Orders.kt:375)")
        }
        val countText = eqf.a(2131886095, homepageOrder.getCount(), arrayOf<Any>(homepageOrder.getCount()), restartComposer, 6)
        restartComposer.X(-7977980)
        val builder = y10.b(0, 1, null)
        // An empty drive name uses a label with no name part. Otherwise the label is followed by a
        // space and the name in bold.
        if (driveName.length == 0) {
            restartComposer.X(181348416)
            val labelStyleIndex = builder.p(e8f.b(TypographyStyles.body().P(), ThemeColors.readyText(), 0L, null, null, null, null, null, 0L,
                null, null, null, 0L, null, null, null, null, 65534, null))
            // The finally matches each p call with an n call on its returned index, even when
            // appending throws.
            try {
                builder.j(eqf.c(2132018452, restartComposer, 6))
            } finally {
                builder.n(labelStyleIndex)
            }
            restartComposer.R()
        } else {
            restartComposer.X(181598772)
            val labelStyleIndex = builder.p(e8f.b(TypographyStyles.body().P(), ThemeColors.readyText(), 0L, null, null, null, null, null, 0L,
                null, null, null, 0L, null, null, null, null, 65534, null))
            try {
                builder.j(eqf.c(2132018453, restartComposer, 6))
            } finally {
                builder.n(labelStyleIndex)
            }
            val nameStyleIndex = builder.p(e8f.b(TypographyStyles.bodyBold().P(), ThemeColors.readyText(), 0L, null, null, null, null, null, 0L,
                null, null, null, 0L, null, null, null, null, 65534, null))
            try {
                builder.j(" " + driveName)
            } finally {
                builder.n(nameStyleIndex)
            }
            restartComposer.R()
        }
        val readyLabel = builder.q()
        restartComposer.R()
        val fillWidthModifier = wze.h(currentModifier, 0.0f, 1, null)
        val backgroundColor = ThemeColors.readyBackground()
        val padding = 12f
        val cardModifier = chb.n(ip0.c(fillWidthModifier, backgroundColor, xrd.c(mz4.s(padding))), mz4.s(padding))
        // Slot of onTrackOrdersImpressionRequested, the eighth parameter.
        val trackChanged = (0x1c00000 and dirty) == 8388608
        val invalidImpression = restartComposer.W(countText) or trackChanged or restartComposer.W(readyLabel)
        var onImpression = restartComposer.F()
        if (invalidImpression || onImpression === Composer.a.a()) {
            onImpression = { driveReadyWithKioskNavigate(onTrackOrdersImpressionRequested, countText, readyLabel) }
            restartComposer.v(onImpression)
        }
        // This card has no click handler of its own. The actions go through the kiosk buttons and
        // the banner.
        val columnModifier = onVisible(cardModifier, onImpression as () -> Unit)
        val columnPolicy = androidx.compose.foundation.layout.b.a(Arrangement.a.j(), xl.a.k(), restartComposer, 0)
        val columnKeyHash = java.lang.Long.hashCode(r23.b(restartComposer, 0))
        val columnLocals = restartComposer.t()
        val columnMaterialized = androidx.compose.ui.c.e(restartComposer, columnModifier)
        val nodeFactory = x53.f0
        val columnConstructor = nodeFactory.b()
        if (restartComposer.k() == null) {
            r23.d()
        }
        restartComposer.K()
        if (restartComposer.g()) {
            restartComposer.N(columnConstructor)
        } else {
            restartComposer.u()
        }
        val columnUpdater = g9h.c(restartComposer)
        g9h.i(columnUpdater, columnPolicy, nodeFactory.d())
        g9h.i(columnUpdater, columnLocals, nodeFactory.f())
        g9h.d(columnUpdater, columnKeyHash, nodeFactory.c())
        g9h.g(columnUpdater, nodeFactory.a())
        g9h.i(columnUpdater, columnMaterialized, nodeFactory.e())
        val columnScope = ws2.a
        val titleStyle = TypographyStyles.title()
        val titleColor = ThemeColors.readyText()
        val overflow = afg.a
        val titleOverflow = overflow.b()
        TextWithStyle.Text(null, countText, titleStyle, titleColor, null, 0L, 1, titleOverflow, null, restartComposer, 14159232, 305)
        val modifierCompanion = Modifier.c
        val labelStyle = TypographyStyles.body()
        val labelOverflow = overflow.b()
        sdg.m(readyLabel, modifierCompanion, 0L, null, 0L, null, null, null, 0L, null, null, 0L, labelOverflow, false, 1, 0, null, null, labelStyle,
            restartComposer, 48, 100688256, 241660)
        b8f.a(wze.i(modifierCompanion, mz4.s(padding)), restartComposer, 6)
        // isAnimating, onWithKioskRequested and onWithoutKioskRequested hold the same positions
        // (4th, 5th and 6th) in KioskChoiceButtons. Their slots are therefore passed through
        // unshifted, with 6 for the explicit modifier.
        KioskChoiceButtons(wze.i(wze.h(modifierCompanion, 0.0f, 1, null), mz4.s(48f)), countText, readyLabel, isAnimating,
            onWithKioskRequested, onWithoutKioskRequested, restartComposer,
            (dirty and 0x1c00) or 6 or (dirty and 0xe000) or (dirty and 0x70000), 0)
        // The 12 spacer and the banner are what make this cell 240 tall instead of 128 in the
        // container's height formula.
        if (homepageOrder.getShouldShowPromotionalBanner()) {
            restartComposer.X(-1376692945)
            b8f.a(wze.i(modifierCompanion, mz4.s(padding)), restartComposer, 6)
            WithoutKioskPromotionBanner(wze.h(modifierCompanion, 0.0f, 1, null), navigateToWithoutKioskPromotionScreen, restartComposer,
                ((dirty shr 15) and 0x70) or 6, 0)
        } else {
            restartComposer.X(-1394218020)
        }
        restartComposer.R()
        restartComposer.y()
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.p()
        }
    } else {
        restartComposer.O()
    }
    val scope = restartComposer.l()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.a { nextComposer: Composer, force: Int ->
            driveReadyWithKioskChoiceCellRecomposed(finalModifier, homepageOrder, driveName, isAnimating, onWithKioskRequested,
                onWithoutKioskRequested, navigateToWithoutKioskPromotionScreen, onTrackOrdersImpressionRequested,
                changed, defaults, nextComposer, force)
        }
    }
}

/**
 * Card for a drive order that is ready. It shows the count text and a ready label with the drive
 * name in bold, and it reports a click with the last argument true.
 */
fun HomepageOrderDriveReadyCell(
    modifier: Modifier?,
    homepageOrder: HomepageOrder,
    driveName: String,
    onClickOrderRequested: so6<String, String, String, Boolean, Unit>,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restartComposer = composer.i(-709626188)
    val modifierDefaulted = defaults and 1
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.W(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.W(homepageOrder)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.W(driveName)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.H(onClickOrderRequested)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.H(onTrackOrdersImpressionRequested)) 16384 else 8192)
    }
    // Five slots, so the mask 0x2493 is compared with 9362 (0x2492).
    if (restartComposer.q((dirty and 0x2493) != 9362, dirty and 1)) {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier.c
        }
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.q(-709626188, dirty, -1, "com.example.groceryapp.compose.ui.homepage.composable.orders.HomepageOrderDriveReadyCell (Homepage.Orders.kt:195)")
        }
        val countText = eqf.a(2131886095, homepageOrder.getCount(), arrayOf<Any>(homepageOrder.getCount()), restartComposer, 6)
        restartComposer.X(949051633)
        // Both labels are built on every pass, and the one without a name replaces the other only
        // when driveName is empty.
        val builder = y10.b(0, 1, null)
        restartComposer.X(949052458)
        val labelStyleIndex = builder.p(agg.e(TypographyStyles.body(), ThemeColors.readyText(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
            null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null).P())
        try {
            builder.j(eqf.c(2132018454, restartComposer, 6))
        } finally {
            builder.n(labelStyleIndex)
        }
        restartComposer.R()
        val nameStyleIndex = builder.p(agg.e(TypographyStyles.bodyBold(), ThemeColors.readyText(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
            null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null).P())
        try {
            builder.j(" " + driveName)
        } finally {
            builder.n(nameStyleIndex)
        }
        var readyLabel = builder.q()
        restartComposer.R()
        restartComposer.X(949064093)
        val builderWithoutName = y10.b(0, 1, null)
        restartComposer.X(949065048)
        val labelWithoutNameStyleIndex = builderWithoutName.p(agg.e(TypographyStyles.body(), ThemeColors.readyText(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
            null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null).P())
        try {
            builderWithoutName.j(eqf.c(2132018455, restartComposer, 6))
        } finally {
            builderWithoutName.n(labelWithoutNameStyleIndex)
        }
        restartComposer.R()
        val labelWithoutName = builderWithoutName.q()
        restartComposer.R()
        // The click and impression lambdas capture the label chosen here, so they always report
        // the label that is shown.
        if (driveName.length == 0) {
            readyLabel = labelWithoutName
        }
        val finalLabel = readyLabel
        val backgroundColor = ThemeColors.readyBackground()
        val padding = 12f
        val cardModifier = chb.n(ip0.c(currentModifier, backgroundColor, xrd.c(mz4.s(padding))), mz4.s(padding))
        // Rebuilt when onClickOrderRequested (4th slot) or the order changes, or when the count
        // text or label differs.
        val invalidClick = ((dirty and 0x1c00) == 2048) or ((dirty and 0x70) == 32) or restartComposer.W(countText) or restartComposer.W(finalLabel)
        var onClick = restartComposer.F()
        if (invalidClick || onClick === Composer.a.a()) {
            onClick = { driveReadyClick(onClickOrderRequested, homepageOrder, countText, finalLabel) }
            restartComposer.v(onClick)
        }
        val clickableModifier = noRippleClickable(cardModifier, onClick as () -> Unit, restartComposer, 0)
        // onTrackOrdersImpressionRequested is the 5th parameter here, so its slot is 0xe000 and
        // not 0x1c00 as in the other cells.
        val trackChanged = (dirty and 0xe000) == 16384
        val invalidImpression = restartComposer.W(countText) or trackChanged or restartComposer.W(finalLabel)
        var onImpression = restartComposer.F()
        if (invalidImpression || onImpression === Composer.a.a()) {
            onImpression = { driveReadyNavigate(onTrackOrdersImpressionRequested, countText, finalLabel) }
            restartComposer.v(onImpression)
        }
        val rowModifier = onVisible(clickableModifier, onImpression as () -> Unit)
        val aligningArrangement = Arrangement.a
        val horizontal: Arrangement.Horizontal = aligningArrangement.i()
        val alignment = xl.a
        val rowPolicy = l.b(horizontal, alignment.l(), restartComposer, 0)
        val rowKeyHash = java.lang.Long.hashCode(r23.b(restartComposer, 0))
        val rowLocals = restartComposer.t()
        val rowMaterialized = androidx.compose.ui.c.e(restartComposer, rowModifier)
        val nodeFactory = x53.f0
        val rowConstructor = nodeFactory.b()
        if (restartComposer.k() == null) {
            r23.d()
        }
        restartComposer.K()
        if (restartComposer.g()) {
            restartComposer.N(rowConstructor)
        } else {
            restartComposer.u()
        }
        val rowUpdater = g9h.c(restartComposer)
        g9h.i(rowUpdater, rowPolicy, nodeFactory.d())
        g9h.i(rowUpdater, rowLocals, nodeFactory.f())
        g9h.d(rowUpdater, rowKeyHash, nodeFactory.c())
        g9h.g(rowUpdater, nodeFactory.a())
        g9h.i(rowUpdater, rowMaterialized, nodeFactory.e())
        val rowScope = vsd.a
        val modifierCompanion = Modifier.c
        val columnModifier = tsd.d(rowScope, modifierCompanion, 1.0f, false, 2, null)
        val columnPolicy = androidx.compose.foundation.layout.b.a(aligningArrangement.j(), alignment.k(), restartComposer, 0)
        val columnKeyHash = java.lang.Long.hashCode(r23.b(restartComposer, 0))
        val columnLocals = restartComposer.t()
        val columnMaterialized = androidx.compose.ui.c.e(restartComposer, columnModifier)
        val columnConstructor = nodeFactory.b()
        if (restartComposer.k() == null) {
            r23.d()
        }
        restartComposer.K()
        if (restartComposer.g()) {
            restartComposer.N(columnConstructor)
        } else {
            restartComposer.u()
        }
        val columnUpdater = g9h.c(restartComposer)
        g9h.i(columnUpdater, columnPolicy, nodeFactory.d())
        g9h.i(columnUpdater, columnLocals, nodeFactory.f())
        g9h.d(columnUpdater, columnKeyHash, nodeFactory.c())
        g9h.g(columnUpdater, nodeFactory.a())
        g9h.i(columnUpdater, columnMaterialized, nodeFactory.e())
        val columnScope = ws2.a
        val titleStyle = TypographyStyles.title()
        val titleColor = ThemeColors.readyText()
        val overflow = afg.a
        TextWithStyle.Text(null, countText, titleStyle, titleColor, null, 0L, 1, overflow.b(), null, restartComposer, 14159232, 305)
        val labelStyle = agg.e(TypographyStyles.body(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
            0, 0, ogg.f(20), null, null, null, 0, 0, null, 16646143, null)
        sdg.m(readyLabel, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, overflow.b(), false, 1, 0, null, null, labelStyle,
            restartComposer, 0, 24960, 241662)
        restartComposer.y()
        b8f.a(wze.y(modifierCompanion, mz4.s(8f)), restartComposer, 6)
        val iconModifier = rowScope.b(modifierCompanion, alignment.i())
        uo7.d(xjb.c(2131231297, restartComposer, 6), null, iconModifier, null, null, 0.0f, null, restartComposer, tjb.g or 0x30,
            120)
        restartComposer.y()
        if (androidx.compose.runtime.b.m()) {
            androidx.compose.runtime.b.p()
        }
    } else {
        restartComposer.O()
    }
    val scope = restartComposer.l()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.a { nextComposer: Composer, force: Int ->
            driveReadyCellRecomposed(finalModifier, homepageOrder, driveName, onClickOrderRequested, onTrackOrdersImpressionRequested, changed, defaults, nextComposer, force)
        }
    }
}

/**
 * Re-run entry for HomepageOrderDriveReadyCell. It sets bit 0 of changed and passes the original
 * defaults.
 */
fun driveReadyCellRecomposed(
    modifier: Modifier?,
    homepageOrder: HomepageOrder,
    driveName: String,
    onClickOrderRequested: so6<String, String, String, Boolean, Unit>,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int
) {
    HomepageOrderDriveReadyCell(modifier, homepageOrder, driveName, onClickOrderRequested, onTrackOrdersImpressionRequested, composer, acd.a(changed or 1), defaults)
}
