/*
 * Five named filter kinds, with no data or behaviour of their own.
 */
package unnamed

enum class FilterType {
    DEFAULT,
    FAVORITE,
    PROMOS,
    DLC,
    RETURNABLE
}
