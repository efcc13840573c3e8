/*
 * Lists three mouse buttons, Left, Middle and Right, as enum constants.
 */
package unnamed

enum class MouseButton {
  Left,

  Middle,

  Right
}
