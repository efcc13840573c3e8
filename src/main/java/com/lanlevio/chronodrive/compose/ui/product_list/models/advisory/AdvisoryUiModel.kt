/*
 * Turns a product's features, flags and event pictogram into the single advisory picture and
 * accessibility label shown on a list item. findAdvisoryToDisplay walks AdvisoryAccepted in
 * declaration order and returns the first match paired with a string value.
 * createAdvisoryToDisplay then maps that kind to a fixed picture URL, a freshness URL looked up
 * from the value, or a URL built from baseUrl, and adds a label. When nothing matches, both fields
 * are null.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.advisory

import com.lanlevio.chronodrive.model.category.Feature
import com.lanlevio.chronodrive.model.product.ProductPicto

data class AdvisoryUiModel(
    val advisoryPictureUrl: String?,
    val contentDescription: String? = null
) {
    companion object AdvisoryUiModelMapper {
        // Returns the first accepted advisory that applies to the product, with its associated value.
        private fun findAdvisoryToDisplay(
            productFeatures: List<Feature>?,
            flags: Map<String, Boolean>?,
            picto: ProductPicto?
        ): Pair<AdvisoryAccepted, String>? {
            // Declaration order is the priority: a same-day feature beats a freshness feature,
            // which beats the returnable flag, which beats an event picture.
            for (advisory in AdvisoryAccepted.entries) {
                if (advisory.featureCode != null) {
                    productFeatures?.find { it.code == advisory.featureCode }?.let {
                        // A feature whose value is null still matches and carries an empty string
                        // instead of being skipped.
                        val value = it.value?.toString().orEmpty()
                        return Pair(advisory, value)
                    }
                    // Entries with a feature code never reach the flag or event checks, even when
                    // their feature is missing.
                    continue
                }

                if (advisory.isDeposit) {
                    // Only an explicit true counts; a missing key, a false value or a null map
                    // skips DEPOSIT.
                    if (flags?.get("isReturnable") == true) {
                        return Pair(AdvisoryAccepted.DEPOSIT, "")
                    }
                    continue
                }

                // An entry that is neither feature-based, deposit nor event stops the search, and
                // the method returns null.
                if (!advisory.isEvent) break

                // With no picto the loop moves on, and since EVENT is the last entry the result is
                // null.
                picto?.let {
                    val eventPictureUrl = it.image.orEmpty()
                    return Pair(AdvisoryAccepted.EVENT, eventPictureUrl)
                }
            }

            return null
        }

        /**
         * Matches the feature value exactly, including case and accents; any other text returns
         * null.
         */
        private fun getFreshnessUrlToUse(freshnessLevel: String?): String? {
            return when (freshnessLevel) {
                "A consommer le jour même" -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltcc25c94bccdef0b8/freshness-01"
                "Se conserve 2 jours minimum" -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt73e0d91ab3dc6282/freshness-02"
                "Se conserve 3 jours minimum" -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt56c314755bba40c5/freshness-03"
                "Se conserve 4 jours minimum" -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltb60b88608edd8a2c/freshness-04"
                "Se conserve 5 jours minimum" -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt8896938e60bb6ef8/freshness-05"
                "Se conserve 6 jours minimum" -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt4fa98d7eed75bf4a/freshness-06"
                "Se conserve 7 jours minimum" -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt55c4d1b53417af06/freshness-07"
                "Se conserve 8 jours minimum" -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt5edd95bcf5588def/freshness-08"
                "Se conserve 9 jours minimum" -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt259aa6740ac7a743/freshness-09"
                "Se conserve 10 jours minimum" -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blte31b19d513d222ba/freshness-10"
                "A retirer le jour même" -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blta29fc9a8eaf212e9/freshness-001"
                else -> null
            }
        }

        fun createAdvisoryToDisplay(
            features: List<Feature>?,
            flags: HashMap<String, Boolean>?,
            picto: ProductPicto?,
            baseUrl: String
        ): AdvisoryUiModel {
            val advisoryToDisplay = findAdvisoryToDisplay(features, flags, picto)

            val advisoryPictureUrl = when (advisoryToDisplay?.first) {
                AdvisoryAccepted.SAME_DAY_CONSUMPTION -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltda3997777a7bcee7/freshness-00"
                // A freshness value outside the table gives a null picture, while the label below
                // still carries that value.
                AdvisoryAccepted.FRESHNESS -> getFreshnessUrlToUse(advisoryToDisplay.second)
                AdvisoryAccepted.DEPOSIT -> "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt4f9d07c4da7fb20a/consigne"
                // At most one leading slash is dropped before joining, so baseUrl "B" with image
                // "/e.png" gives "B/e.png", and an empty image gives "B/".
                AdvisoryAccepted.EVENT -> "$baseUrl/${advisoryToDisplay.second.removePrefix("/")}"
                else -> null
            }

            val advisoryContentDescription = when (advisoryToDisplay?.first) {
                AdvisoryAccepted.SAME_DAY_CONSUMPTION -> "A consommer le jour même"
                AdvisoryAccepted.FRESHNESS -> advisoryToDisplay.second
                AdvisoryAccepted.DEPOSIT -> "Produit consigné"
                AdvisoryAccepted.EVENT -> "Évènement"
                else -> null
            }

            return AdvisoryUiModel(
                advisoryPictureUrl = advisoryPictureUrl,
                contentDescription = advisoryContentDescription
            )
        }
    }
}
