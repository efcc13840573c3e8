/*
 * Builds a pipe-separated tracking string from a Provenance. formatProvenance first makes the type
 * end with "|" and maps the component to a prefix. It then inserts featured-sell data and finally
 * the kamino component and brand, in that order. withProductInfo returns an enriched copy whose
 * result can be passed to formatProvenance.
 */
package unnamed

import com.lanlevio.chronodrive.model.category.featuredsell.FeaturedSellMetaData
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance

public object ProvenanceFormatter {

    public fun formatProvenance(provenance: Provenance): String {
        // "HOME" becomes "HOME|", while "HOME|" stays unchanged.
        val type = if (provenance.type.endsWith("|")) provenance.type else "${provenance.type}|"
        val componentValue = componentPrefix(provenance)
        // Featured-sell data is inserted only when both type and accessibility are non-empty.
        val withFeaturedSell =
            if (!provenance.featuredSellType.isNullOrEmpty() && !provenance.featuredSellAccessibility.isNullOrEmpty()) {
                appendFeaturedSell(
                    componentValue,
                    provenance.featuredSellType!!,
                    provenance.featuredSellAccessibility!!
                )
            } else {
                componentValue
            }

        // Example: type "A", SEARCH with value "milk", featured type "T" and accessibility "X",
        // then kamino "K" and brand "B". These give "SEARCH|milk", then "SEARCH|T|milk/X", then
        // "SEARCH|K|T|milk/X/B", and the result is "A|SEARCH|K|T|milk/X/B".
        return type + if (provenance.kaminoComponent.isNotEmpty()) {
            appendKaminoComponent(withFeaturedSell, provenance.kaminoComponent, provenance.brand)
        } else {
            withFeaturedSell
        }
    }

    public fun withProductInfo(
        baseProvenance: Provenance,
        product: Product?,
        featuredSellMetadata: FeaturedSellMetaData?,
    ): Provenance {
        // Fields are reassigned on the copy, leaving baseProvenance unchanged. A null kaminoType
        // yields "", which makes formatProvenance skip the kamino step.
        val metadata = baseProvenance.copy()
        product?.sponsoredInfo?.let {
            metadata.kaminoComponent = it.kaminoType?.toProvenance() ?: ""
            metadata.brand = it.brand()
        }
        featuredSellMetadata?.let {
            metadata.featuredSellType = it.type ?: ""
            metadata.featuredSellAccessibility = it.accessibility ?: ""
        }

        return metadata
    }

    public fun componentPrefix(provenance: Provenance): String {
        val param = provenance.parameters
        val value = provenance.value

        return when (provenance.component) {
            ProvenanceComponent.SUGGEST -> "SUGGEST|0/$value"
            // An empty prefix passes unchanged through appendFeaturedSell, since no branch matches
            // it.
            ProvenanceComponent.ORDER -> ""
            ProvenanceComponent.LIST -> "LIST|$value"
            ProvenanceComponent.NEWS -> "NEWS"
            ProvenanceComponent.PROMO -> "PROMO"
            ProvenanceComponent.FAVORITES -> "FAVORITES"
            ProvenanceComponent.NONE -> ""
            ProvenanceComponent.ARBO -> "ARBO|$value"
            ProvenanceComponent.SEARCH -> if (param == "PRODUCT") "SEARCH|PRODUCT|$value" else "SEARCH|$value"
            ProvenanceComponent.PUSH_HOME -> "PUSH-HOME|$value"
            ProvenanceComponent.SCAN -> "SCAN"
            ProvenanceComponent.TINDER -> "SWIPE-NEWS"
            ProvenanceComponent.SUBSTITUTION -> "SUBSTITUTION|$value"
        }
    }

    public fun appendFeaturedSell(baseContext: String, type: String, accessibility: String): String {
        return when {
            // replace rewrites every "SEARCH|" occurrence, not just the leading one. PROMO and
            // NEWS instead become, for example, "PROMO|T/X". All other prefixes are returned
            // untouched.
            baseContext.startsWith("SEARCH|") -> baseContext.replace("SEARCH|", "SEARCH|$type|") + "/$accessibility"
            baseContext.startsWith("PROMO") || baseContext.startsWith("NEWS") -> "$baseContext|$type/$accessibility"
            baseContext.startsWith("ARBO|") -> baseContext.replace("ARBO|", "ARBO|$type|") + "/$accessibility"
            else -> baseContext
        }
    }

    public fun appendKaminoComponent(baseContext: String, kaminoComponent: String, brand: String?): String {
        val withKamino = when (kaminoComponent) {
            "SPONSORED_LIST" -> when {
                // For SEARCH and ARBO, SPONSORED_LIST drops everything after the tag, including
                // value and featured-sell parts. Other prefixes get it appended directly with no
                // separator.
                baseContext.startsWith("SEARCH|") -> "SEARCH|$kaminoComponent"
                baseContext.startsWith("ARBO|") -> "ARBO|$kaminoComponent"
                else -> baseContext + kaminoComponent
            }

            else -> when {
                baseContext.startsWith("SEARCH|") -> baseContext.replace("SEARCH|", "SEARCH|$kaminoComponent|")
                baseContext.startsWith("ARBO|") -> baseContext.replace("ARBO|", "ARBO|$kaminoComponent|")
                else -> "$baseContext|$kaminoComponent"

            }
        }

        // Brand is appended after "/" only when it is non-empty.
        return if (brand.isNullOrEmpty()) withKamino else withKamino + "/$brand"
    }
}
