package unnamed

/**
 * Where a Kamino sponsored product is shown. The name is what the tracking carries (provenance and
 * trade display zone).
 */
enum class KaminoSponsoredType {
    SWORD,
    TOTEM,
    BILLBOARD,
    RMHG,
    SPONSORED_LIST;

    fun toProvenance(): String = name

    fun toTradeDisplayZone(): String = name

    companion object {
        /** A featured-sell (RMHG) block already shows the sponsor, so its product cells do not. */
        fun isHiddenImageType(type: KaminoSponsoredType?): Boolean = type == RMHG
    }
}
