/*
 * Builds four sample product-list items as hard-coded ProductUiModel values, each pairing a domain
 * Product with ready-made display fields. They sit in an object, so they are built once, in
 * declaration order, on the first read of any of them, and the same instances are returned on
 * every read after that. Each fixture gets its styled title from the private createProductTitle
 * helper at the end of the file. No display field is computed from its Product: prices, labels and
 * ids are typed twice, so a change on one side must be made on the other by hand.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.appsflyer.R
import com.lanlevio.chronodrive.compose.ui.product_list.models.advisory.AdvisoryUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.banner.BannerColor
import com.lanlevio.chronodrive.compose.ui.product_list.models.banner.InformationBannerUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.origin.ProductLabelTypeUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.out_of_stock.OutOfStockBannerUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.out_of_stock.OutOfStockType
import com.lanlevio.chronodrive.compose.ui.product_list.models.packing.PackingResources
import com.lanlevio.chronodrive.compose.ui.product_list.models.promotion_capsule.PromotionCapsuleInformationType
import com.lanlevio.chronodrive.compose.ui.product_list.models.promotion_capsule.PromotionCapsuleInformationUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.tag.TagColorCode
import com.lanlevio.chronodrive.compose.ui.product_list.models.tag.TagUiModel
import com.lanlevio.chronodrive.model.category.Feature
import com.lanlevio.chronodrive.model.category.MasterCategory
import com.lanlevio.chronodrive.model.product.AnnexProduct
import com.lanlevio.chronodrive.model.product.Characteristics
import com.lanlevio.chronodrive.model.product.Descriptions
import com.lanlevio.chronodrive.model.product.Packaging
import com.lanlevio.chronodrive.model.product.Prices
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.product.ProductAnimation
import com.lanlevio.chronodrive.model.product.ProductImages
import com.lanlevio.chronodrive.model.product.ProductLabels
import unnamed.BrushColor
import unnamed.brandTextStyle
import unnamed.discountPriceColor
import unnamed.labelTypeColor
import unnamed.outOfStockBannerColor
import unnamed.productNameTextStyle

/**
 * Every value here is built with positional constructor calls, so each literal means whatever
 * parameter sits at that position in the Product or ProductUiModel constructor. Adding, removing
 * or reordering a constructor parameter shifts every later argument. Neighbours of the same type,
 * such as the long runs of Booleans, nullable Strings and nulls, will still compile while landing
 * in the wrong field. Only ProductAnimation uses named arguments, so it is the one call that keeps
 * its meaning if its parameter order changes.
 */
object ProductPreviewFactory {
  /**
   * Fresh flower item with a CHOC_PRICE promotion and a single blue tag. Prices holds 6.00 and the
   * animation's salePriceTTC is 4.49. The price model receives "4,49€" first and "6,00€" second,
   * written with a comma decimal and a euro sign. The unit price 0.90 becomes "0,90" per "Pièce"
   * for a pack quantity of 5.0, which matches the "5 fleurs" label. The flag map lists every flag,
   * with only isDeliverable and isFresh set to true, while the other fixtures list four keys. Both
   * banner positions after the empty badge list are null.
   */
  val productWithChocPriceAndOneTag =
      ProductUiModel(
          Product(
              listOf("3000005500526"),
              Prices(6.00, null, 0.90, null, null, null),
              "HIGH_STOCK",
              2L,
              Packaging("Pièce", null, null, 5.0, null),
              hashMapOf(
                  "isAuchan" to false,
                  "isFirstPrice" to false,
                  "isBestBeforeD0" to false,
                  "isOnDemand" to false,
                  "isDiscount" to false,
                  "isNew" to false,
                  "isDlc" to false,
                  "isLoyalty" to false,
                  "isLocal" to false,
                  "isReturnable" to false,
                  "isEndOfLife" to false,
                  "isSeasonal" to false,
                  "isFrozen" to false,
                  "isFavourite" to false,
                  "isDeliverable" to true,
                  "isFresh" to true,
              ),
              Descriptions(null, null, null, null),
              ProductAnimation(
                  id = "276111",
                  showOnProductPage = "CHOC_PRICE",
                  type = "CHOC_PRICE",
                  label = "Prix Choc !",
                  comment = "Dans la limite des stocks disponibles",
                  salePriceTTC = 4.49,
                  pricePercentage = null,
                  discountAmount = null,
                  endDate = "2025-08-06T21:59:59.000Z",
              ),
              listOf(MasterCategory(1, "15463912"),
                  MasterCategory(4, "38653059")),
              null,
              true,
              null,
              "126330",
              ProductLabels("Bouquet de glaïeul", "FLEUR", null, "5 fleurs", null, null),
              Characteristics(
                  "",
                  listOf(Feature("357", "Bouquet de glaïeul"),
                      Feature("DLC-delay", "10"),
                  ),
                  null,
                  null,
                  null,
              ),
              ProductImages(
                  listOf("https://static1.grocery.example/img/PM/P/0/30/0P_126330.gif")
              ),
              emptyList(),
              emptyList(),
              "NDM0ODA1NHw0MzQ4MDU0fE5hdmlnYXRpb24gKE1vYmlsZSl8RMOpY2VudGUgQ2F0YWxvZ3VlfDEyNjMzMHx2aXJ0dWVsOjEwMDAwMDAwMDN8UFJPRFVDVHwwfEZBQ0VUX05BVklHQVRJT058bnVsbHxudWxsfG51bGx8bnVsbHxudWxsfG51bGx8bnVsbHxbQW5pbSBjb10gTGVzIFByb21vdGlvbnMgKGlkOjEwMDAwMDAwMDMpIDEvMy0yMDI0LTA1LTI0VDE2OjQ1OjQyfG51bGx8MTc1NDM3OTc0MDQxNHxmcl9GUnxDT01QVVRFUg",
              null,
              0,
              false,
              null,
          ),
          createProductTitle("FLEUR", "Bouquet de glaïeul"),
          emptyList(),
          emptyList(),
          AdvisoryUiModel(null),
          emptyList(),
          null,
          null,
          true,
          ProductPriceUiModel(
              "4,49€",
              "6,00€",
              PromotionCapsuleInformationUiModel(
                  PromotionCapsuleInformationType.CHOC_PRICE,
                  null,
                  null,
              ),
              BrushColor.promotion,
              "5 fleurs",
              "0,90",
              "Pièce",
              null,
          ),
          listOf(
              TagUiModel(
                  2132018673,
                  TagColorCode.BLUE.backgroundColor,
                  TagColorCode.BLUE.labelColor,
              ),
          ),
          null,
          null,
          false,
          false,
          false,
          false,
          false,
          false,
          null,
          null,
          true,
          false,
          false,
          "0,00",
          false,
          false,
          true,
          false,
          null,
          false,
          false,
      )

  /**
   * Discounted item whose offer is a percentage off the second unit: type DVP_PERCENT,
   * pricePercentage 60.00. It is shown through a red InformationBannerUiModel instead of a price
   * capsule, with BrushColor.regular and no second price string. Its unit price follows from the
   * packaging: 5.55 for 0.5 kg gives 5.55 / 0.5 = 11.1 per kg, written as "11,10" with "kg". The
   * four AnnexProduct ids in the Product are repeated as plain strings in the UI model, in the
   * same order. The banner's title and subtitle are the animation label split by hand.
   */
  val productWithLvOfferBigFormatBanner =
      ProductUiModel(
          Product(
              listOf("8410076472960"),
              Prices(5.55, null, 11.1, null, null, null),
              "HIGH_STOCK",
              38L,
              Packaging("kg", null, null, 0.5, null),
              hashMapOf(
                  "isDiscount" to true,
                  "isFrozen" to false,
                  "isDeliverable" to true,
                  "isFresh" to false,
              ),
              Descriptions("Contient : 8 Tortillas de blé extra moelleuses...", null, null, null),
              ProductAnimation(
                  id = "279029",
                  showOnProductPage = "VIRTUAL_DYNAMIC_PACK",
                  type = "DVP_PERCENT",
                  label = "-60% sur le 2ème (le moins cher sur une sélection)",
                  comment = "",
                  salePriceTTC = null,
                  pricePercentage = 60.00,
                  discountAmount = null,
                  endDate = "2025-08-11T21:59:59.000Z",
              ),
              listOf(MasterCategory(1, "188457"),
                  MasterCategory(3, "19906623"),
              ),
              null,
              true,
              null,
              "15592",
              ProductLabels("Kit fajitas doux", "OLD EL PASO", null, "500 g", null, null),
              Characteristics("", listOf(Feature("32", "4")), null, null, null),
              ProductImages(
                  listOf("https://static1.grocery.example/img/PM/P/0/92/0P_15592.gif")
              ),
              listOf(AnnexProduct("180474"),
                  AnnexProduct("180588"),
                  AnnexProduct("109973"),
                  AnnexProduct("116798")),
              emptyList(),
              "NDM0ODA1NHw0MzQ4MDU0fE5hdmlnYXRpb24gKE1vYmlsZSl8RMOpY2VudGUgQ2F0YWxvZ3VlfDE1NTkyfHZpcnR1ZWw6MTAwMDAwMDAwM3xQUk9EVUNUfDJ8RkFDRVRfTkFWSUdBVElPTnxudWxsfG51bGx8bnVsbHxudWxsfG51bGx8bnVsbHxudWxsfFtBbmltIGNvXSBMZXMgUHJvbW90aW9ucyAoaWQ6MTAwMDAwMDAwMykgMS8zLTIwMjQtMDUtMjRUMTY6NDU6NDJ8bnVsbHwxNzU0Mzc5NzQwNDE0fGZyX0ZSfENPTVBVVEVS",
              null,
              0,
              false,
              null,
          ),
          createProductTitle("OLD EL PASO", "Kit fajitas doux"),
          listOf("180474", "180588", "109973", "116798"),
          emptyList(),
          AdvisoryUiModel(null),
          listOf(
              InformationBadgeUiModel(2131231300),
              InformationBadgeUiModel(2131231305),
          ),
          null,
          InformationBannerUiModel(
              "-60% sur le 2ème",
              "Le moins cher sur une sélection",
              null,
              BannerColor.RED,
              null,
              listOf(
                  "1646",
                  "109999",
              ),
              true,
          ),
          true,
          ProductPriceUiModel(
              "5,55€",
              null,
              null,
              BrushColor.regular,
              "500 g",
              "11,10",
              "kg",
              null,
          ),
          emptyList(),
          PackingResources(2131231365),
          ProductLabelTypeUiModel(
              2132018623,
              null,
              labelTypeColor,
              labelTypeColor,
              null,
          ),
          true,
          false,
          true,
          false,
          false,
          false,
          null,
          "4 personne(s)",
          true,
          false,
          false,
          "0,00",
          false,
          false,
          true,
          false,
          null,
          false,
          false,
      )

  /**
   * Same Product data as productWithLvOfferBigFormatBanner, except that stock is "NO_STOCK" with a
   * quantity of 0. Because of that, this fixture carries an OutOfStockBannerUiModel of type
   * END_LIFE, and the information-banner position is null. Its title, advisory image, badges,
   * price strings and tags are set here, not taken from the Product. The title names a different
   * brand from ProductLabels, and the price model shows "6,66€" and "5,55€" with a CHOC_PRICE
   * capsule. The first tag takes its label id from R.style.Widget_AppCompat_ListPopupWindow of the
   * imported R class rather than from a numeric literal.
   */
  val productOutOfStock =
      ProductUiModel(
          Product(
              listOf("8410076472960"),
              Prices(5.55, null, 11.1, null, null, null),
              "NO_STOCK",
              0L,
              Packaging("kg", null, null, 0.5, null),
              hashMapOf(
                  "isDiscount" to true,
                  "isFrozen" to false,
                  "isDeliverable" to true,
                  "isFresh" to false,
              ),
              Descriptions("Contient : 8 Tortillas de blé extra moelleuses...", null, null, null),
              ProductAnimation(
                  id = "279029",
                  showOnProductPage = "VIRTUAL_DYNAMIC_PACK",
                  type = "DVP_PERCENT",
                  label = "-60% sur le 2ème (le moins cher sur une sélection)",
                  comment = "",
                  salePriceTTC = null,
                  pricePercentage = 60.00,
                  discountAmount = null,
                  endDate = "2025-08-11T21:59:59.000Z",
              ),
              listOf(
                  MasterCategory(1, "188457"),
                  MasterCategory(3, "19906623"),
              ),
              null,
              true,
              null,
              "15592",
              ProductLabels("Kit fajitas doux", "OLD EL PASO", null, "500 g", null, null),
              Characteristics("", listOf(Feature("32", "4")), null, null, null),
              ProductImages(
                  listOf("https://static1.grocery.example/img/PM/P/0/92/0P_15592.gif"),
              ),
              listOf(
                  AnnexProduct("180474"),
                  AnnexProduct("180588"),
                  AnnexProduct("109973"),
                  AnnexProduct("116798"),
              ),
              emptyList(),
              "NDM0ODA1NHw0MzQ4MDU0fE5hdmlnYXRpb24gKE1vYmlsZSl8RMOpY2VudGUgQ2F0YWxvZ3VlfDE1NTkyfHZpcnR1ZWw6MTAwMDAwMDAwM3xQUk9EVUNUfDJ8RkFDRVRfTkFWSUdBVElPTnxudWxsfG51bGx8bnVsbHxudWxsfG51bGx8bnVsbHxudWxsfFtBbmltIGNvXSBMZXMgUHJvbW90aW9ucyAoaWQ6MTAwMDAwMDAwMykgMS8zLTIwMjQtMDUtMjRUMTY6NDU6NDJ8bnVsbHwxNzU0Mzc5NzQwNDE0fGZyX0ZSfENPTVBVVEVS",
              null,
              0,
              false,
              null,
          ),
          createProductTitle("FRANK ENSTEIN", "To deserve you and the long long way of preview"),
          listOf("180474", "180588", "109973", "116798"),
          emptyList(),
          AdvisoryUiModel(
              "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltb60b88608edd8a2c/freshness-04",
          ),
          listOf(
              InformationBadgeUiModel(2131231356),
              InformationBadgeUiModel(2131231305),
          ),
          OutOfStockBannerUiModel(
              OutOfStockType.END_LIFE,
              true,
              outOfStockBannerColor,
              "noStockLabel",
              null,
          ),
          null,
          true,
          ProductPriceUiModel(
              "6,66€",
              "5,55€",
              PromotionCapsuleInformationUiModel(
                  PromotionCapsuleInformationType.CHOC_PRICE,
                  null,
                  null,
              ),
              discountPriceColor,
              "500 g",
              "11,10",
              "kg",
              null,
          ),
          listOf(
              TagUiModel(
                  R.style.Widget_AppCompat_ListPopupWindow,
                  TagColorCode.BLUE.backgroundColor,
                  TagColorCode.BLUE.labelColor,
              ),
              TagUiModel(
                  2132018673,
                  TagColorCode.LEMON_GREEN.backgroundColor,
                  TagColorCode.LEMON_GREEN.labelColor,
              ),
          ),
          PackingResources(2131231365),
          ProductLabelTypeUiModel(
              2132018623,
              null,
              labelTypeColor,
              labelTypeColor,
              null,
          ),
          true,
          true,
          false,
          false,
          false,
          true,
          null,
          "4 personne(s)",
          true,
          true,
          false,
          "0,00",
          false,
          false,
          true,
          false,
          null,
          false,
          false,
      )

  /**
   * In-stock copy of productWithLvOfferBigFormatBanner's Product, whose UI side fills values the
   * other fixtures leave null, false or zero. These are a 0.2 last argument on the price model, a
   * fifth value on the label type model, "2,00" instead of "0,00", and true in most of the
   * trailing Boolean positions. It also reuses the two-tag list, CHOC_PRICE price model and
   * advisory image of productOutOfStock next to the information banner. The result is one item
   * that combines display elements the other fixtures show one at a time.
   */
  val productFrankenstein =
      ProductUiModel(
          Product(
              listOf("8410076472960"),
              Prices(5.55, null, 11.1, null, null, null),
              "HIGH_STOCK",
              38L,
              Packaging("kg", null, null, 0.5, null),
              hashMapOf(
                  "isDiscount" to true,
                  "isFrozen" to false,
                  "isDeliverable" to true,
                  "isFresh" to false,
              ),
              Descriptions("Contient : 8 Tortillas de blé extra moelleuses...", null, null, null),
              ProductAnimation(
                  id = "279029",
                  showOnProductPage = "VIRTUAL_DYNAMIC_PACK",
                  type = "DVP_PERCENT",
                  label = "-60% sur le 2ème (le moins cher sur une sélection)",
                  comment = "",
                  salePriceTTC = null,
                  pricePercentage = 60.00,
                  discountAmount = null,
                  endDate = "2025-08-11T21:59:59.000Z",
              ),
              listOf(MasterCategory(1, "188457"),
                  MasterCategory(3, "19906623"),
              ),
              null,
              true,
              null,
              "15592",
              ProductLabels("Kit fajitas doux", "OLD EL PASO", null, "500 g", null, null),
              Characteristics("", listOf(Feature("32", "4")), null, null, null),
              ProductImages(
                  listOf("https://static1.grocery.example/img/PM/P/0/92/0P_15592.gif")
              ),
              listOf(AnnexProduct("180474"),
                  AnnexProduct("180588"),
                  AnnexProduct("109973"),
                  AnnexProduct("116798")),
              emptyList(),
              "NDM0ODA1NHw0MzQ4MDU0fE5hdmlnYXRpb24gKE1vYmlsZSl8RMOpY2VudGUgQ2F0YWxvZ3VlfDE1NTkyfHZpcnR1ZWw6MTAwMDAwMDAwM3xQUk9EVUNUfDJ8RkFDRVRfTkFWSUdBVElPTnxudWxsfG51bGx8bnVsbHxudWxsfG51bGx8bnVsbHxudWxsfFtBbmltIGNvXSBMZXMgUHJvbW90aW9ucyAoaWQ6MTAwMDAwMDAwMykgMS8zLTIwMjQtMDUtMjRUMTY6NDU6NDJ8bnVsbHwxNzU0Mzc5NzQwNDE0fGZyX0ZSfENPTVBVVEVS",
              null,
              0,
              false,
              null,
          ),
          createProductTitle(
              "FRANK ENSTEIN",
              " To deserve you and the long long way of preview",
          ),
          listOf("180474", "180588", "109973", "116798"),
          emptyList(),
          AdvisoryUiModel(
              "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltb60b88608edd8a2c/freshness-04",
          ),
          listOf(
              InformationBadgeUiModel(2131231356),
              InformationBadgeUiModel(2131231305),
          ),
          null,
          InformationBannerUiModel(
              "-60% sur le 2ème",
              "Le moins cher sur une sélection",
              null,
              BannerColor.RED,
              null,
              listOf(
                  "1646",
                  "109999",
              ),
              true,
          ),
          true,
          ProductPriceUiModel(
              "6,66€",
              "5,55€",
              PromotionCapsuleInformationUiModel(
                  PromotionCapsuleInformationType.CHOC_PRICE,
                  null,
                  null,
              ),
              discountPriceColor,
              "500 g",
              "11,10",
              "kg",
              0.2,
          ),
          listOf(
              TagUiModel(
                  R.style.Widget_AppCompat_ListPopupWindow,
                  TagColorCode.BLUE.backgroundColor,
                  TagColorCode.BLUE.labelColor,
              ),
              TagUiModel(
                  2132018673,
                  TagColorCode.LEMON_GREEN.backgroundColor,
                  TagColorCode.LEMON_GREEN.labelColor,
              ),
          ),
          PackingResources(2131231365),
          ProductLabelTypeUiModel(
              2132018623,
              null,
              labelTypeColor,
              labelTypeColor,
              2131231318,
          ),
          true,
          true,
          true,
          true,
          false,
          false,
          null,
          "4 personne(s)",
          true,
          false,
          false,
          "2,00",
          true,
          true,
          true,
          true,
          null,
          true,
          true,
      )
}

// Brand name followed by the product name, each in its own text style.
private fun createProductTitle(brandName: String, productName: String?): AnnotatedString =
    buildAnnotatedString {
      // withStyle pushes the span style before its block and pops it afterwards, so only text
      // appended inside the block carries it. toSpanStyle keeps just the character-level part of
      // the TextStyle, because an annotated-string span cannot hold paragraph attributes.
      withStyle(brandTextStyle.toSpanStyle()) {
        // The separating space is appended inside the brand span, so it takes the brand style. For
        // ("FLEUR", "Bouquet de glaïeul") the text is "FLEUR Bouquet de glaïeul", and its first
        // six characters, "FLEUR " including the space, are in brand style.
        append(brandName + " ")
      }
      // The second span starts right after the brand's trailing space, so the two styles never
      // overlap and together they cover the whole string.
      withStyle(productNameTextStyle.toSpanStyle()) {
        // A null product name appends an empty string, so the title is the brand plus a trailing
        // space, for example "FLEUR " for ("FLEUR", null). Every fixture in this file passes a
        // non-null name.
        append(productName ?: "")
      }
    }
