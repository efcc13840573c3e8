/*
 * Holds the sponsored content lists of a category response and merges swords, totems, billboards
 * and breakzones, in that order, into one KaminoElement list.
 */
package com.lanlevio.chronodrive.model.category.kamino

data class SponsoredItems(
    val sponsoredProducts: List<KaminoItem>?,
    val swords: List<KaminoSword>?,
    val totems: List<KaminoTotem>?,
    val billboards: List<KaminoBillboard>?,
    val breakzones: List<KaminoBreakzone>?,
    val sponsoredList: KaminoSponsoredList?
) {
    // Gathers every non-null element list; null when nothing was collected
    fun getKaminoElements(): List<KaminoElement>? {
        val result = mutableListOf<KaminoElement>()
        swords?.let(result::addAll)
        totems?.let(result::addAll)
        billboards?.let(result::addAll)
        breakzones?.let(result::addAll)
        // When all four lists are null or empty, the result is null rather than an empty list, so
        // callers only need a null check.
        return if (result.isEmpty()) null else result
    }
}
