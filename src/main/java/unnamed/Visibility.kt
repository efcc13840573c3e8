/*
 * Three display states, where Gone differs from Invisible.
 */
package unnamed

enum class Visibility {
    Visible,

    Invisible,

    Gone,
}
