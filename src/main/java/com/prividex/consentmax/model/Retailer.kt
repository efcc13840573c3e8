package com.prividex.consentmax.model

import unnamed.ResourceIds

enum class Retailer(
    val id: String,
    val readableName: String,
) {
    /**
     * Ids must stay unique and match ResourceIds field names, because fromId returns the first id
     * match and assetPath looks fields up by id.
     */
    LEROY_MERLIN("lrm", "Home Builder"),
    BOULANGER("bou", "Tech Superstore"),
    ELECTRO_DEPOT("eld", "Appliance Outlet"),
    KIABI("kia", "Family Clothing"),
    AUCHAN("auc", "Hyper Market"),
    NORAUTO("nor", "Car Care Center"),
    DECATHLON("dec", "Sports Warehouse"),
    JULES("jul", "Menswear Shop"),
    ROUGE_GORGE("rgo", "Lingerie Boutique"),
    SAINT_MACLOU("tsm", "Floor Coverings"),
    ONEY("ony", "Payment Bank"),
    TAPE_A_L_OEIL("tao", "Kids Boutique"),
    FLUNCH("flu", "Family Canteen"),
    ALINEA("ali", "Furniture Hall"),
    BZB("bzb", "Fashion Corner"),
    NHOOD("cee", "Property Services"),
    CHRONODRIVE("chd", "Quick Grocery"),
    PRIVIDEX("vlz", "Retail Alliance");

    /**
     * Resolves the resource id whose field name is this retailer's id, or null if there is none.
     */
    fun assetPath(): Int? {
        try {
            // Reads a static int field named after id by reflection; any failure, such as no
            // matching field, gives null.
            return ResourceIds::class.java.getField(this.id).getInt(null)
        } catch (e: Exception) {
            return null
        }
    }

    companion object {
        /**
         * Returns the retailer with the given id.
         *
         * @return the matching retailer, or null if none matches
         */
        fun fromId(id: String): Retailer? = entries.find { id == it.id }
    }
}
