package com.lanlevio.chronodrive.model.product.dlc

/**
 * DLC Cugs are used to build dlc product
 * @param cugs list of list [cug, date, reduction, message, categories(`;` separated)]
 */
data class DlcCugs(val cugs: List<List<String>>) {

    fun getIdentifier(index: Int): String {
        return cugs[index][0]
    }

    /**
     * Each row needs at least five entries or this throws; the row index becomes the product's
     * order.
     */
    fun toDlcProduct(index: Int): DlcProduct {
        return DlcProduct(
            cugs[index][0],
            cugs[index][1],
            cugs[index][2],
            cugs[index][3],
            cugs[index][4].split(";"),
            index
        )
    }
}
