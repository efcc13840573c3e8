/*
 * Turns a domain Product into the flat, display-ready ProductUiModel that a product list row
 * renders. The companion's createProductUiModel reads the product's stock, delivery, animation,
 * price, label and feature data once and derives boolean display flags from them. It hands
 * banners, advisory, price, tags and origin to the mapper objects of the sibling ui models. The
 * out-of-stock banner is built first, because whether it exists decides whether an information
 * banner is built and feeds the disabled and add-to-cart flags. Private helpers style the title
 * and turn score letters and packing icon names into drawable and string resource pairs.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.product_list.models.advisory.AdvisoryUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.banner.InformationBannerUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.origin.ProductLabelTypeUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.out_of_stock.OutOfStockBannerUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.out_of_stock.OutOfStockType
import com.lanlevio.chronodrive.compose.ui.product_list.models.packing.PackingResources
import com.lanlevio.chronodrive.compose.ui.product_list.models.packing.PackingSize
import com.lanlevio.chronodrive.compose.ui.product_list.models.tag.TagUiModel
import com.lanlevio.chronodrive.model.category.Feature
import com.lanlevio.chronodrive.model.category.Feature.Companion.getEcoScore
import com.lanlevio.chronodrive.model.category.Feature.Companion.getEnergeticLabel
import com.lanlevio.chronodrive.model.category.Feature.Companion.getNutritionalScore
import com.lanlevio.chronodrive.model.category.Feature.Companion.isListening
import com.lanlevio.chronodrive.model.category.kamino.KaminoDsa
import com.lanlevio.chronodrive.model.product.Product

import unnamed.DeliveryMode
import unnamed.PriceFormatter
import unnamed.ProductFlags
import unnamed.QueryTrimmer
import unnamed.StringUtils
import unnamed.heading4
import unnamed.title3

/**
 * Immutable snapshot of everything a product row needs, where a null field means there is nothing
 * of that kind to show. Being a data class, callers can derive changed states with copy(). The
 * mapper below always builds it with isLvOfferLoading set to false.
 */
data class ProductUiModel
    (
    val originalProduct: Product,
    val title: AnnotatedString?,
    val substitutionProducts: List<String>?,
    val complementaryProducts: List<String>?,
    val advisoryToDisplay: AdvisoryUiModel?,
    val badgesResourcesToDisplay: List<InformationBadgeUiModel>?,
    val outOfStockBanner: OutOfStockBannerUiModel?,
    val informationBanner: InformationBannerUiModel?,
    val isLoyalty: Boolean,
    val priceModelUi: ProductPriceUiModel?,
    val tags: List<TagUiModel>?,
    val packingSizeResource: PackingResources?,
    val origin: ProductLabelTypeUiModel?,
    val isOnDemand: Boolean,
    val isFavorite: Boolean,
    val isTrashEnabled: Boolean,
    val isDeposit: Boolean,
    val isDlc: Boolean,
    val isStockOut: Boolean,
    val nextSlotDate: String?,
    val specificitiesLabel: String?,
    val shouldShowPriceSection: Boolean,
    val isLvOfferApplicable: Boolean,
    val isLvOfferLoading: Boolean,
    val depositPriceLabel: String?,
    val shouldShowDepositPrice: Boolean,
    val shouldBeDisabled: Boolean,
    val shouldShowAddToCartButton: Boolean,
    val isSponsored: Boolean,
    val dsaInformation: KaminoDsa?,
    val shouldShowRedBorder: Boolean,
    val shouldShowListeningBadge: Boolean
)
{

    companion object ProductUiModelMapper{
        /**
         * Only a few inputs have a narrow use. isFromShoppingList becomes isTrashEnabled, isQlf is
         * used only by hasUnbeatablePrice, and baseUrl goes only to the advisory mapper.
         * isSponsored and dsaInformation are copied through unchanged. deliveryMode defaults to
         * DRIVE when the caller omits it.
         */
        fun createProductUiModel(
            product: Product,
            deliveryMode: DeliveryMode = DeliveryMode.DRIVE,
            isSponsored: Boolean,
            isFromShoppingList: Boolean = false,
            baseUrl: String,
            dsaInformation: KaminoDsa?,
            isQlf: Boolean
        ): ProductUiModel
        {

            // This is null when characteristics are missing, and the score and listening
            // extensions below are called on this nullable list directly.
            val features = product.characteristics?.features

            val isDlc = product.isDlc()
            val isPromo = product.isPromo()
            val isCostPrice = product.isCostPrice

            val isNoStock = product.isEndOfLife()
            val isNotDeliverable =
                product.isDeliverable()

            val isOnDemand = product.isOnDemand()
            // Compares the exact string, so a product without an animation gives false here.
            val isNoStockAnimation = product.animation?.type == "NO_STOCK"

            // The price section shows only when neither the NO_STOCK animation nor end-of-life
            // applies, so either one alone hides it.
            val shouldShowPriceSection = !isNoStockAnimation && !isNoStock

            val isLvOfferApplicable =
                product.animation?.status == "APPLICABLE"

            val isDeposit = product.isDeposit()
            // A missing unitSoldPrice counts as 0.0. A deposit product priced 0.0 or with no price
            // therefore does not show the deposit price.
            val shouldShowDepositPrice = isDeposit && (product.prices?.unitSoldPrice ?: 0.0) > 0.0

            // A null remainingStock is treated as 0, so unknown stock counts as stocked out. For
            // example, 0 or -3 gives true and 1 gives false.
            val isStockOut = (product.remainingStock ?: 0L) <= 0L

            // This banner flag can only be true in home delivery mode.
            val displayNotDeliverableBanner =
                deliveryMode.isDeliveryHome() && isNotDeliverable

            // The red border needs remaining stock above zero and hasUnbeatablePrice(isQlf). It
            // also needs either a non-home delivery mode or isNotDeliverable set. In home delivery
            // with isNotDeliverable false, no border is shown even for an unbeatable price.
            val shouldShowRedBorder =
                !isStockOut &&
                        (!deliveryMode.isDeliveryHome() || isNotDeliverable)
                        && product.hasUnbeatablePrice(isQlf)

            val hasLabelOrigin = ProductFlags.hasOriginLabel(product.flags)
            val isListening = features.isListening()

            // Built before the information banner because that banner is only created when this
            // one is null. It gets both the stock string and the derived isStockOut, plus
            // displayNotDeliverableBanner passed as isProductDeliverable.
            val outOfStockBannerToDisplay =
                OutOfStockBannerUiModel.OutOfStockBannerUiModelMapper.createOutOfStockBannerToDisplay(
                    stock = product.stock,
                    isEndOfLife = isNoStock,
                    isDeliverable = isNotDeliverable,
                    deliveryMode = deliveryMode,
                    noStockLabel = product.labels?.noStockLabel,
                    haveSubstituteProducts = product.substitutionProducts.isNullOrEmpty().not(),
                    isStockOut = isStockOut,
                    isProductDeliverable = displayNotDeliverableBanner
                )

            // At most one banner is set: an out-of-stock banner always wins over the information
            // banner.
            val informationBannerToDisplay =
                if (outOfStockBannerToDisplay == null) {
                    InformationBannerUiModel.InformationBannerUiModelMapper.createInformationBannerToDisplay(
                        isDlc = isDlc,
                        productSelection = product.animation?.productSelection,
                        animationType = product.animation?.type,
                        animationSubType = product.animation?.subType,
                        animationCategory = product.animation?.category,
                        animationLabels = product.animation?.labels
                    )
                } else {
                    null
                }

            val productTitle =
                createProductTitle(
                    brandName = product.labels?.brandLabel,
                    brandLineLabel = product.labels?.brandLineLabel,
                    productLabel = product.labels?.productLabel
                )

            // Substitutes with a null id are dropped. A null list stays null and an empty list
            // gives an empty list.
            val substitutionProductIds = product.substitutionProducts?.mapNotNull { it.id }
            val complementaryProductIds = product.complementaryProducts?.map { it.id }

            // Only the first picto is passed on, and any others are ignored.
            val advisoryToDisplay = AdvisoryUiModel.AdvisoryUiModelMapper.createAdvisoryToDisplay(
                features = features,
                flags = product.flags,
                picto = product.pictos?.firstOrNull(),
                baseUrl = baseUrl
            )
            // Yields at most two badges; see createBadgesToDisplay for the priority.
            val badgesResourcesToDisplay = createBadgesToDisplay(features = features)

            // Exact string match on the animation category, false when there is no animation.
            val isLoyalty = product.animation?.category == "LOYALTY"

            // A missing packaging unit or unit label becomes an empty string, while the price
            // fields stay nullable for the price mapper to handle.
            val priceModelUi =
                ProductPriceUiModel.ProductPriceUiModelMapper.createProductPriceToDisplay(
                    productAnimation = product.animation,
                    isDlc = isDlc,
                    isPromo = isPromo,
                    isCostPrice = isCostPrice,
                    isDeposit = isDeposit,
                    defaultPrice = product.prices?.defaultPrice,
                    priceUnit = product.prices?.pricePerUnitMeasure,
                    unit = product.packaging?.unit ?: "",
                    unitLabel = product.labels?.unitQuantityLabel ?: "",
                    unitSoldPrice = product.prices?.unitSoldPrice
                )

            // Reads features from the product again rather than the local value, but both come
            // from the same characteristics.
            val tags =
                TagUiModel.TagUiModelMapper.createTagToDisplay(
                    product.flags,
                    product.characteristics?.features
                )

            val packingSizeResource = getPackingResource(product.packaging?.iconName)

            // The origin label flag is computed once from the product flags before this call.
            val origin =
                ProductLabelTypeUiModel.ProductLabelTypeUiModelMapper.createProductLabelTypeToDisplay(
                    product.characteristics?.origin,
                    features,
                    hasLabelOrigin
                )
            val isFavorite = product.isFavorite()
            val isTrashEnabled = isFromShoppingList

            val nextSlotDate = product.provider?.nextSlotDate
            val specificitiesLabel = product.characteristics?.specificitiesLabel
            // The label is null when there is no deposit price, and only an existing price is
            // formatted.
            val depositPriceLabel = product.prices?.depositPrice?.let { PriceFormatter.format(it) }

            // && binds tighter than ||, so this reads (isNoStock and stock "NO_STOCK") or
            // isStockOut or a banner exists. For example, an end-of-life product with stock "LOW"
            // and remainingStock 5 is still disabled if the banner mapper returned a banner.
            val shouldBeDisabled =
                isNoStock && product.stock == "NO_STOCK" ||
                    isStockOut ||
                    outOfStockBannerToDisplay != null

            // With no banner, the safe call yields null, which is not DRIVE_ONLY. The button
            // therefore shows whenever stock is above zero and the banner, if any, is not
            // DRIVE_ONLY.
            val shouldShowAddToCartButton = !isStockOut &&
                    outOfStockBannerToDisplay?.outOfStockTypeToShow != OutOfStockType.DRIVE_ONLY

            return ProductUiModel(
                originalProduct = product,
                title = productTitle,
                substitutionProducts = substitutionProductIds,
                complementaryProducts = complementaryProductIds,
                advisoryToDisplay = advisoryToDisplay,
                badgesResourcesToDisplay = badgesResourcesToDisplay,
                outOfStockBanner = outOfStockBannerToDisplay,
                informationBanner = informationBannerToDisplay,
                isLoyalty = isLoyalty,
                priceModelUi = priceModelUi,
                tags = tags,
                packingSizeResource = packingSizeResource,
                origin = origin,
                isOnDemand = isOnDemand,
                isFavorite = isFavorite,
                isTrashEnabled = isTrashEnabled,
                isDeposit = isDeposit,
                isDlc = isDlc,
                isStockOut = isStockOut,
                nextSlotDate = nextSlotDate,
                specificitiesLabel = specificitiesLabel,
                shouldShowPriceSection = shouldShowPriceSection,
                isLvOfferApplicable = isLvOfferApplicable,
                isLvOfferLoading = false,
                depositPriceLabel = depositPriceLabel,
                shouldShowDepositPrice = shouldShowDepositPrice,
                shouldBeDisabled = shouldBeDisabled,
                shouldShowAddToCartButton = shouldShowAddToCartButton,
                isSponsored = isSponsored,
                dsaInformation = dsaInformation,
                shouldShowRedBorder = shouldShowRedBorder,
                shouldShowListeningBadge = isListening
            )
        }

        /**
         * Candidates are ranked nutrition, then eco score, then energy label. Nulls are removed
         * before take(2), so missing scores let lower-ranked badges move up. With all three
         * present, the energy badge is dropped. With no nutrition score, eco and energy both show.
         */
        private fun createBadgesToDisplay(
            features: List<Feature>?
        ): List<InformationBadgeUiModel>
        {
            val badgeCandidates = listOf(
                getNutritionalResource(features.getNutritionalScore()),
                getEcoScoreResource(features.getEcoScore()),
                getEnergeticLabelResource(features.getEnergeticLabel())
            )

            return badgeCandidates.filterNotNull().take(2)
        }

        /**
         * The title has two styled runs: an optional brand prefix in title3, then the product
         * label in heading4.
         */
        private fun createProductTitle(
            brandName: String?,
            brandLineLabel: String?,
            productLabel: String?
        ): AnnotatedString
        {

            return buildAnnotatedString {
                withStyle(title3.toSpanStyle())
                {
                    // A brand line label takes precedence: the brand is uppercased and the line
                    // label is formatted, both followed by a space. A null brand here leaves the
                    // run starting with a space.
                    if(StringUtils.hasContent(brandLineLabel))
                    {
                        append("${brandName.orEmpty().uppercase()} ${QueryTrimmer.formatLabel(brandLineLabel.orEmpty())} ")
                    }
                    else if (StringUtils.hasContent(brandName))
                    {
                        // Without a line label, the brand is appended as given, not uppercased.
                        append("${brandName.orEmpty()} ")
                    }
                }

                withStyle(heading4.toSpanStyle())
                {
                    // Always appended, empty when the label is null, so the title is never null
                    // even though the model field allows it.
                    append(productLabel.orEmpty())
                }

            }
        }

        /**
         * Matches only the exact uppercase letters A to E. Lowercase, longer strings or null give
         * no badge.
         */
        private fun getEcoScoreResource(ecoScore: String?): InformationBadgeUiModel?
        {
            return when (ecoScore) {
                "A" -> InformationBadgeUiModel(R.drawable.ic_eco_a, R.string.icon_ecoscore_a_desc)

                "B" -> InformationBadgeUiModel(R.drawable.ic_eco_b, R.string.icon_ecoscore_b_desc)

                "C" -> InformationBadgeUiModel(R.drawable.ic_eco_c, R.string.icon_ecoscore_c_desc)

                "D" -> InformationBadgeUiModel(R.drawable.ic_eco_d, R.string.icon_ecoscore_d_desc)

                "E" -> InformationBadgeUiModel(R.drawable.ic_eco_e, R.string.icon_ecoscore_e_desc)
                else -> null
            }
        }

        /**
         * Same exact A to E matching as the eco score, so "a" or "A+" give no badge.
         */
        private fun getNutritionalResource(nutritionalScore: String?): InformationBadgeUiModel?
        {
            return when (nutritionalScore) {
                "A" -> {
                    InformationBadgeUiModel(
                        R.drawable.ic_nutri_a,
                        R.string.criteria_nutrition_a_description
                    )
                }

                "B" -> {
                    InformationBadgeUiModel(
                        R.drawable.ic_nutri_b,
                        R.string.criteria_nutrition_b_description
                    )
                }

                "C" -> {
                    InformationBadgeUiModel(
                        R.drawable.ic_nutri_c,
                        R.string.criteria_nutrition_c_description
                    )
                }

                "D" -> {
                    InformationBadgeUiModel(
                        R.drawable.ic_nutri_d,
                        R.string.criteria_nutrition_d_description
                    )
                }

                "E" -> {
                    InformationBadgeUiModel(
                        R.drawable.ic_nutri_e,
                        R.string.criteria_nutrition_e_description
                    )
                }

                else -> null
            }
        }

        /**
         * Covers letters A to G.
         */
        private fun getEnergeticLabelResource(energeticLabel: String?): InformationBadgeUiModel?
        {

            // Null becomes empty, which matches no branch and so gives no badge.
            val label = energeticLabel.orEmpty()

            // The energy label is matched on its leading letter
            return when {
                // Branches are checked in order and the first matching prefix wins, so a label
                // such as "A+++" gets the A badge.
                label.startsWith("A") -> InformationBadgeUiModel(2131231305, 2132017214)

                label.startsWith("B") -> InformationBadgeUiModel(2131231306, 2132017215)

                label.startsWith("C") -> InformationBadgeUiModel(2131231307, 2132017216)

                label.startsWith("D") -> InformationBadgeUiModel(2131231308, 2132017217)

                label.startsWith("E") -> InformationBadgeUiModel(2131231309, 2132017218)

                label.startsWith("F") -> InformationBadgeUiModel(2131231310, 2132017219)

                label.startsWith("G") -> InformationBadgeUiModel(2131231311, 2132017220)
                else -> null
            }
        }

        /**
         * Compares the icon name with each PackingSize value in turn, small, medium, then large. A
         * null or unknown name gives no packing resource.
         */
        private fun getPackingResource(packingIconName: String?): PackingResources?
        {
            return when {
                packingIconName == PackingSize.SMALL.value -> {
                    PackingResources(
                        R.drawable.size_pack_thumbnail_s, R.string.size_pack_s_description)
                }

                packingIconName == PackingSize.MEDIUM.value -> {
                    PackingResources(
                        R.drawable.size_pack_thumbnail_m, R.string.size_pack_m_description)
                }

                packingIconName == PackingSize.LARGE.value -> {
                    PackingResources(
                        R.drawable.size_pack_thumbnail_l, R.string.size_pack_l_description)
                }

                else -> null
            }
        }

    }

}
