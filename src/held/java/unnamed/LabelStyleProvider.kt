/*
 * A BaseScope that exposes a label style and an alpha setter callable only on LabelStyleScope
 * receivers.
 */
package unnamed

interface LabelStyleProvider : BaseScope {
  val labelStyle: Coordinates2

  fun LabelStyleScope.setAlpha(value: Float)
}
