/*
 * Theme choices, each paired with a fixed integer value from 0 to 2.
 */
package unnamed

enum class ThemeMode(val value: Int) {
    LIGHT(0),
    DARK(1),
    FOLLOW_SYSTEM(2)
}
