/*
 * Four medal levels; declaration order, and so ordinal, rises from NONE to GOLD.
 */
package unnamed

enum class Medal {
    NONE,
    BRONZE,
    SILVER,
    GOLD
}
