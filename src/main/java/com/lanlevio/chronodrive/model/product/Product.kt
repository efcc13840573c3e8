/*
 * Models a catalogue product as Gson reads it from JSON, and derives display values from the raw
 * fields: price, banner text, stock and flag states, medal and the Lvd offer. Most getters branch
 * on the `animation` type and subtype strings. `getPrice` uses the promo, cost-price and deposit
 * checks, and `getBannerLabel` uses `getLvd`, `isOnDemand` and `isDlc`. The `flags` map is the one
 * piece of state that changes in place, through `setFavorite`. The companion object holds the
 * price splitting helpers, the image URL rewriting and JSON parsing, which pairs with `toJson`.
 */
package com.lanlevio.chronodrive.model.product

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.category.Feature
import com.lanlevio.chronodrive.model.category.MasterCategory
import com.lanlevio.chronodrive.model.category.lvd.Lvd
import com.lanlevio.chronodrive.model.product.sponsored.KaminoSponsoredProductInfo
import com.lanlevio.chronodrive.model.tracking.ShoppingToolsData
import unnamed.LvdType
import unnamed.Medal
import unnamed.PackagingIcon
import unnamed.PromoType
import unnamed.hasText

/**
 * Nearly every field is nullable, so each getter below supplies its own fallback, such as 0.0, an
 * empty string, false or null. `maxQuantity`, `isCrossSellOpen` and `sponsoredInfo` have defaults
 * and can be changed after parsing.
 */
data class Product(
    val eans: List<String>?,
    val prices: Prices?,
    val stock: String?,
    var remainingStock: Long?,
    val packaging: Packaging?,
    val flags: HashMap<String, Boolean>?,
    val descriptions: Descriptions?,
    val animation: ProductAnimation?,
    val masterCategories: List<MasterCategory>?,
    val provider: ProductProvider?,
    val isEligible: Boolean?,
    val pictos: List<ProductPicto>?,
    val id: String = "",
    val labels: ProductLabels?,
    val characteristics: Characteristics?,
    val images: ProductImages?,
    val substitutionProducts: List<AnnexProduct>?,
    val complementaryProducts: List<ProductComplementaryProduct>?,
    val trackingCode: String?,
    var shoppingToolsDataOverride: ShoppingToolsData?,

    // UI
    var maxQuantity: Int = Int.MAX_VALUE,
    var isCrossSellOpen: Boolean=false,
    var sponsoredInfo: KaminoSponsoredProductInfo? = null,
    ) {
    /**
     * Name of the class
     */
    private val tag: String = Product::class.java.simpleName

    companion object {
        const val NUTRISCORE_A = "A"
        const val NUTRISCORE_B = "B"
        const val NUTRISCORE_C = "C"
        const val NUTRISCORE_D = "D"
        const val NUTRISCORE_E = "E"
        const val NUTRISCORE_UNKNOWN = "UNKNOWN"
        const val ECOSCORE_A = "A"
        const val ECOSCORE_B = "B"
        const val ECOSCORE_C = "C"
        const val ECOSCORE_D = "D"
        const val ECOSCORE_E = "E"
        const val LABEL_ENERGIE_A = "A"
        const val LABEL_ENERGIE_B = "B"
        const val LABEL_ENERGIE_C = "C"
        const val LABEL_ENERGIE_D = "D"
        const val LABEL_ENERGIE_E = "E"
        const val LABEL_ENERGIE_F = "F"
        const val LABEL_ENERGIE_G = "G"

        /**
         * Splits the Double's text at the dot, so 12.5 gives ["12", "5"], with no padding of the
         * decimals.
         */
        fun formatPrice(price: Double): List<String> = price.toString().split(".")

        /**
         * Pads the decimal part to at least two digits. For example, 12.5 gives ("12", "50") and
         * 3.0 gives ("3", "00"). Longer decimals are kept whole, so 12.345 gives ("12", "345").
         */
        fun formatPriceForCart(price: Double): Pair<String, String> {
            val numberList = price.toString().split(".")

            return if (numberList.isEmpty()) {
                Pair("0", "00")
            }
            else {
                val first: String = numberList[0]
                val second: String = if (numberList.size == 2 && numberList[1].isNotEmpty()) {
                    numberList[1].padEnd(2, '0')
                } else {
                    "00"
                }
                Pair(first, second)
            }
        }

        /**
         * Helper to quickly transform a relative product image url into absolute urls as found on the backend,
         * whose static host is the environment's [unnamed.ChronodriveEnvironmentManager.imagesBaseUrl]
         */
        fun Product.formatProductImagesUrls(imagesBaseUrl: String): Product =
            images?.thumbnails?.map { "${imagesBaseUrl.trimEnd('/')}/${it.removePrefix("/")}" }
                ?.let { copy(images = images.copy(thumbnails = it)) }
                ?: this

        /**
         * Any parse exception, including malformed JSON, results in null instead of being thrown.
         */
        fun fromJson(value: String): Product? {
            try {
                val type = object : TypeToken<Product>() {}.type
                return Gson().fromJson<Product>(value, type)
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * @return The value of the feature with code '[code]' in the [characteristics] of a product. Null if not found.
     */
    private fun codeValue(code: String): Any? =
        characteristics?.features?.find { it.code == code }?.value

    /**
     * Returns false when `flags` is null, when the key is absent, or when the stored value is
     * false.
     */
    private fun flagValue(code: String): Boolean =
        flags?.get(code)?.equals(true) ?: false

    /**
     * Without an override, the parent map is returned as is. Otherwise the override merges this
     * product into it.
     */
    fun mergeShoppingTools(parentShoppingToolsMap: Map<String, String>): Map<String, String> {
        return this.shoppingToolsDataOverride?.merge(this, parentShoppingToolsMap) ?: parentShoppingToolsMap
    }

    /**
     * `valueOf` throws IllegalArgumentException for a name that matches no `PackagingIcon`
     * constant. Only a null packaging or icon name falls back to NONE.
     */
    fun packagingIcon(): PackagingIcon {
        return this.packaging?.iconName?.let {
            PackagingIcon.valueOf(it)
        } ?: PackagingIcon.NONE
    }

    /**
     * Joins the non-empty heading, sub-label and discount label with single spaces. For example,
     * heading "Lot" with an empty sub-label and discount "-30%" gives "Lot -30%".
     */
    private fun getBannerLabelsOrNull() : String? {
        val labels = mutableListOf<String>()

        this.animation?.labels?.heading.takeUnless { it.isNullOrEmpty() }?.let { labels.add(it) }
        this.animation?.labels?.subLabel.takeUnless { it.isNullOrEmpty() }?.let { labels.add(it) }
        this.animation?.labels?.discountLabel.takeUnless { it.isNullOrEmpty() }?.let { labels.add(it) }

        return if (labels.isEmpty())
            null
        else
            labels.joinToString(" ")
    }

    /**
     * Branch order sets precedence. An Lvd offer wins over on-demand, which wins over a
     * best-before discount. On-demand alone shows a fixed resource string instead of the animation
     * labels.
     */
    fun getBannerLabel(context: Context): String? {
        return when {
            getLvd() != null -> { getBannerLabelsOrNull() }
            isOnDemand() -> { context.getString(R.string.banner_on_demand) }
            isDlc() -> { getBannerLabelsOrNull() }
            listOf("LOYALTY_AMOUNT", "LOYALTY_RATE", "RATE").contains(animation?.subType) -> { getBannerLabelsOrNull() }
            else -> { null }
        }
    }

    fun hasAnimation(): Boolean {
        return animation != null
    }

    /**
     * Only the file suffix of the first picto image is checked. A null `isQlf` takes the same
     * branch as false.
     */
    fun hasUnbeatablePrice(isQlf: Boolean? = null): Boolean{
        return if(isQlf == true) {
            this.eventPath?.endsWith("153000.png") == true
        } else {
            this.eventPath?.endsWith("153002.png") == true
        }
    }

    /**
     * @return The freshness label of a food product ; Null if none.
     */
    fun getFreshness(): String? = codeValue("628") as? String

    val eventPath: String?
        get() = this.pictos?.firstOrNull()?.image

    /**
     * @return The price of the product taking into account if there is a promo (Euro format EX: 12.98)
     */
    fun getPrice(): Double =
        if (isPromo() || isCostPrice)
            /**
             * The promo and cost-price check comes before the deposit check, so a returnable
             * product on promo shows the discounted amount.
             */
            animation?.amountWithDiscount ?: prices?.defaultPrice ?: 0.0
        else if (isDeposit())
            prices?.unitSoldPrice ?: prices?.defaultPrice ?: 0.0
        else
            prices?.defaultPrice ?: 0.0

    /**
     * A missing, zero or negative unit price all give 0.0.
     */
    fun getPricePerUnit(): Double{
        prices?.pricePerUnitMeasure.let {
            if (it != null && it > 0) {
                return it
            }
        }
        return 0.0
    }

    fun getPricePerUnitFormatted(): String{
        // Formats with the default locale and then swaps dots for commas, so 3.456 becomes "3,46".
        return String.format("%.2f", getPricePerUnit()).replace(".", ",")
    }

    fun getUnit(): String {
        return packaging?.unit ?: return ""
    }

    fun getBrandLineLabel(): String {
        return labels?.brandLineLabel ?: ""
    }

    fun getBrandName(): String {
        return labels?.brandLabel ?: ""
    }

    fun getUnitQuantityLabel(): String {
        return labels?.unitQuantityLabel ?: ""
    }

    fun getName(): String {
        return labels?.productLabel ?: ""
    }

    fun animationLabel(): String? = this.animation?.labels?.heading

    /**
     * Sponsored products get a suffix so they are tracked separately from the same product shown
     * unsponsored.
     */
    fun getTrackerId(): String {
        return if (isKaminoSponsored) {
            "$id${"_kamino"}"
        } else id
    }

    /**
     * @return The crossed price of the product if applicable, Null otherwise.
     */
    fun getCrossedPrice(): Double? {
        val orig = getOriginalAmount()
        return when {
            // Only DISCOUNT animations show a crossed price. CHOC_PRICE and PACK return null even
            // when an original amount exists.
            orig > 0 && animation?.type == "DISCOUNT" -> orig
            else -> null
        }
    }

    fun setFavorite(favorite: Boolean) {
        // Mutates the map in place and does nothing when `flags` is null. Because data-class
        // `copy` is shallow, copies of this product share the same map and see the change.
        flags?.set("isFavourite", favorite)
    }

    fun isFavorite(): Boolean = flagValue("isFavourite")

    /**
     * @return The non-crossed price of the product (Euro format EX: 15.80).
     * If (not applicable), returns 0.0
     */
    fun getOriginalAmount(): Double = (animation?.originalAmount?.takeIf { it > 0.0 }) ?: 0.0

    /**
     * Returns the Medal for a given specific product characteristic code.
     */
    private fun medalValue(code: String): Medal {
        // Matching is by substring. "or " needs its trailing space, so a value ending in "or" is
        // not gold. Gold is checked before silver and bronze.
        val value = codeValue(code) as? String ?: ""
        return when {
            value.contains("or ") -> Medal.GOLD
            value.contains("argent") -> Medal.SILVER
            value.contains("bronze") -> Medal.BRONZE
            else -> Medal.NONE
        }
    }

    /**
     * @return The [Medal] for this product
     */
    fun getMedal(): Medal = medalValue("583")

    /**
     * @return "Nouveau"
     */
    fun isNew(): Boolean = flagValue("isNew")

    /**
     * Read by `stockOutLabel`, where it takes precedence over the no-stock wording.
     */
    fun isEndOfLife(): Boolean = flagValue("isEndOfLife")

    /**
     * @return "Livrable"
     */
    fun isDeliverable(): Boolean = flagValue("isDeliverable")

    /**
     * @return "En rupture"
     */
    fun isStockOut(): Boolean = (remainingStock ?: 0) < 1

    /**
     * @return true if there is a substitution product available, regardless of stock
     */
    fun hasSubstitutionProducts(): Boolean = !substitutionProducts.isNullOrEmpty()

    /**
     * "En rupture"
     */
    fun stockOutLabel(context: Context): String {
        // The end-of-life text wins, then the product's own non-blank no-stock label, then the
        // generic resource string.
        return when {
            isEndOfLife() -> context.getString(R.string.end_of_life_label)
            hasText(labels?.noStockLabel) -> labels?.noStockLabel?:""
            else -> context.getString(R.string.no_stock_label)
        }
    }

    /**
     * A deposit product is read from the "isReturnable" flag. `getPrice` then prefers
     * `unitSoldPrice`.
     */
    fun isDeposit() = flagValue("isReturnable")

    fun isOnDemand(): Boolean = flagValue("isOnDemand")

    /**
     * COST_PRICE is not included here. `getPrice` handles it separately through `isCostPrice`.
     */
    fun isPromo(): Boolean =
        listOf("DISCOUNT", "CHOC_PRICE", "PACK").contains(animation?.type)

    /**
     * A DLC product is always also a promo, because it requires the DISCOUNT type.
     */
    fun isDlc(): Boolean =
        animation?.type == "DISCOUNT" &&
                animation?.subType == "BEST_BEFORE_DATE"

    fun isLvOfferAvailable(): Boolean = animation?.status == "APPLICABLE"

    fun isCategoryCash(): Boolean
    {
       return animation?.category == "CASH"
    }
    /**
     * Delegates to the `Feature` companion's extension on the feature list, which may be null.
     */
    fun isListening(): Boolean = with(Feature) { characteristics?.features.isListening() }

    fun onDemandNextSlotDate() = provider?.nextSlotDate

    val isCostPrice: Boolean
        get() = animation?.type == "COST_PRICE"

    val isOle: Boolean
        get() = animation?.type == "LOYALTY"

    val isKaminoSponsored: Boolean
        get() = sponsoredInfo != null

    /**
     * Only VIRTUAL_DYNAMIC_PACK animations produce an Lvd. The three results differ only in
     * `typeLvd` and in carrying a category id or a selection.
     */
    fun getLvd(): Lvd? {
        if (animation == null || animation?.type != "VIRTUAL_DYNAMIC_PACK") {
            return null
        }

        // A category id takes precedence over a product selection when both are present.
        if (animation?.categoryId != null) {
            return Lvd(
                productId = id,
                idLvd = animation?.id.toString(),
                typeLvd = LvdType.CATEGORY.id,
                message = animationLabel() ?: "",
                typePromo = if (animation?.category == "CASH") PromoType.PROMO.id else PromoType.OLE.id,
                categoryId = animation?.categoryId,
                validity = animation?.validUntil
            )
        }

        // Selection-type offers carry the ids of the selected products.
        if (animation?.productSelection?.content != null && animation?.productSelection?.content?.isNotEmpty() == true) {
            return Lvd(
                productId = id,
                idLvd = animation?.id.toString(),
                typeLvd = LvdType.SELECTION.id,
                message = animationLabel() ?: "",
                typePromo = if (animation?.category == "CASH") PromoType.PROMO.id else PromoType.OLE.id,
                selection = animation?.productSelection?.content?.map { it.id },
                validity = animation?.validUntil
            )
        }

        // Used as the fallback when neither a category nor a non-empty selection exists. `idLvd`
        // becomes the text "null" when the animation has no id.
        return Lvd(
            productId = id,
            idLvd = animation?.id.toString(),
            typeLvd = LvdType.NONE.id,
            message = animationLabel() ?: "",
            typePromo = if (animation?.category == "CASH") PromoType.PROMO.id else PromoType.OLE.id,
            validity = animation?.validUntil
        )
    }

    /**
     * Uses the id of the first level-1 master category, or "autres" when there is none.
     */
    fun masterCategoryOrOther(): String = this.masterCategories?.find { it.level == 1 }?.id ?: "autres"
    /**
     * Unlike the banner text, this combines the heading with the animation's own `subLabel` field
     * and leaves out the discount label.
     */
    fun getAnimationMessage(): String? {

        val message = mutableListOf<String>()

        this.animation?.labels?.heading.takeUnless { it.isNullOrEmpty() }?.let { message.add(it) }
        this.animation?.subLabel.takeUnless { it.isNullOrEmpty() }?.let { message.add(it) }

        return if (message.isEmpty())
            null
        else
            message.joinToString(" ")
    }

    /**
     * Serializes every field, including the UI ones, so `fromJson` can rebuild the product from
     * this string.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }

}
