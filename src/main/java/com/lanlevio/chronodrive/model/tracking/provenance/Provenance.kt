/*
 * Holds a mutable provenance record: type, component and parameters are required, other strings
 * default to empty, featured-sell fields to null.
 */
package com.lanlevio.chronodrive.model.tracking.provenance

import unnamed.ProvenanceComponent
import unnamed.ProvenanceFormatter

data class Provenance(
    var type: String,
    var component: ProvenanceComponent,
    var parameters: String,
    var prefix: String = "",
    var kaminoComponent: String = "",
    var context: String = "",
    var value: String = "",
    var brand: String = "",
    // Featured Sell
    var featuredSellType: String? = null,
    var featuredSellAccessibility: String? = null
) {
    /**
     * Builds the string on each call by passing this whole record to the formatter.
     */
    fun provenanceToString() = ProvenanceFormatter.formatProvenance(this)
}
