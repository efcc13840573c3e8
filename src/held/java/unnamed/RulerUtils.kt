/*
 * Writes inset and bounds positions onto rulers, each through label.setAlpha. placeRulers reads
 * the label size, visits every ruler type in rulerOrder and looks up its entry in the provider's
 * state map. It places the entry's bounds, then both split bounds when the entry is split, then
 * its insets. It then copies each item's Rect onto that item's rulers.
 */
package unnamed

import android.graphics.Rect

object RulerUtils {
    /**
     * Keys are the inset type ints. The table holds eight types, while rulerOrder also lists
     * waterfall.
     */
    val rulerTable: RulerMap<RulerType> = run {
        val map = IntKeyMap<RulerType>(8)
        RulerType.Factory.let { factory ->
            map.put(InsetTypes.Type.statusBars(), factory.statusBars())
            map.put(InsetTypes.Type.navigationBars(), factory.navigationBars())
            map.put(InsetTypes.Type.captionBar(), factory.captionBar())
            map.put(InsetTypes.Type.ime(), factory.ime())
            map.put(InsetTypes.Type.systemGestures(), factory.systemGestures())
            map.put(InsetTypes.Type.mandatorySystemGestures(), factory.mandatorySystemGestures())
            map.put(InsetTypes.Type.tappableElement(), factory.tappableElement())
            map.put(InsetTypes.Type.displayCutout(), factory.displayCutout())
        }
        map
    }

    /**
     * This is the order placeRulers visits the types in. Every listed type must have an entry in
     * the provider map, because the lookup uses !! and throws when the entry is missing.
     */
    val rulerOrder: Array<RulerType> = RulerType.Factory.run {
        arrayOf(
            statusBars(),
            navigationBars(),
            captionBar(),
            tappableElement(),
            systemGestures(),
            mandatorySystemGestures(),
            ime(),
            waterfall(),
            displayCutout()
        )
    }

    fun placeRulerInsets(
        label: LabelStyleProvider,
        rulers: Rulers,
        bounds: Long,
        width: Int,
        height: Int
    ) {
        // Bounds equal to the unspecified value write nothing at all.
        if (InsetValues.areEqual(bounds, InsetDefaults.unspecified())) return
        // Insets are packed as four 16-bit values: left, top, right, bottom.
        val left = (bounds ushr 48).toInt()
        // For example, 0x000A0014001E0028 unpacks to left 10, top 20, right 30, bottom 40.
        val top = ((bounds ushr 32) and 0xFFFF).toInt()
        val right = ((bounds ushr 16) and 0xFFFF).toInt()
        val bottom = (bounds and 0xFFFF).toInt()
        label.setAlpha(rulers.left, left)
        label.setAlpha(rulers.top, top)
        // Right and bottom are distances from the far edges, so they become positions: with width
        // 100 and right 30, the right ruler gets 70.
        label.setAlpha(rulers.right, width - right)
        label.setAlpha(rulers.bottom, height - bottom)
    }

    fun placeRulers(label: LabelStyleProvider, rulerProvider: ItemBoundsSource) {
        val labelSize = label.labelStyle().size()
        val rulerMap = rulerProvider.state().map()
        // The label size packs width in the high 32 bits and height in the low 32 bits.
        val width = (labelSize shr 32).toInt()
        val height = (labelSize and 0xFFFFFFFFL).toInt()
        val order = rulerOrder
        val length = order.size
        for (i in 0 until length) {
            val ruler = order[i]
            val entry = rulerMap[ruler]!!
            val rulers = ruler.rulers()
            val bounds = entry.bounds()
            placeRulerInsets(label, rulers, bounds, width, height)
            // A split entry adds two more sets of bounds, each placed on its own rulers.
            if (entry.isSplit()) {
                placeRulerInsets(label, entry.splitRulers(), entry.splitBounds(), width, height)
                placeRulerInsets(label, entry.secondSplitRulers(), entry.secondSplitBounds(), width, height)
            }
            placeRulerInsets(label, ruler.insetRulers(), entry.insets(), width, height)
        }
        val state = rulerProvider.itemBounds()
        if (state.hasItems()) {
            val items = rulerProvider.items()
            val values = state.values
            val size = state.size
            for (i in 0 until size) {
                // Each value must be a ValueHolder wrapping a Rect, or the casts throw. Entry i
                // pairs with items[i], and the Rect edges are written as they are, without the
                // width and height conversion used for insets.
                val visible = values[i] as ValueHolder<*>
                val rulers = items[i]
                val value = visible.value as Rect
                label.setAlpha(rulers.left, value.left)
                label.setAlpha(rulers.top, value.top)
                label.setAlpha(rulers.right, value.right)
                label.setAlpha(rulers.bottom, value.bottom)
            }
        }
    }
}
