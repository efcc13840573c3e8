/*
 * Promotion kinds keyed by an integer id, NONE having id 0.
 */
package unnamed

enum class PromoType(val id: Int) {
    NONE(0),
    PROMO(1),
    OLE(2)
}
