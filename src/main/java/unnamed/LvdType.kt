/*
 * Four kinds, each with a fixed integer id from 0 to 3.
 */
package unnamed

enum class LvdType(val id: Int) {
    NONE(0),
    CATEGORY(1),
    SELECTION(2),
    PROGRESSIVE(3)
}
