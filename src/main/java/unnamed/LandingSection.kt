/*
 * Defines a closed set of three landing sections, each a singleton data object whose toString
 * returns a short label such as "Shop" instead of the generated name.
 */
package unnamed

public sealed class LandingSection {
    public data object ShopSection : LandingSection() {
        override fun toString(): String = "Shop"
    }

    public data object FavoriteSection : LandingSection() {
        override fun toString(): String = "Favorite"
    }

    public data object CategorySection : LandingSection() {
        override fun toString(): String = "Category"
    }
}
